/*
 * Forwards every click on the view it is attached to to the activity's nextWord method.
 */
package pl.ixnelix.abclearn;

import android.view.View;

class ABCLearnClickListener implements View.OnClickListener
{
	final ABCLearnActivity activity;
	
	ABCLearnClickListener(ABCLearnActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view) 
	{
		activity.nextWord();
	}		
}
