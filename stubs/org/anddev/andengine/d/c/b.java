package org.anddev.andengine.d.c;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AndEngine scene: draws its children in order and hands a touch to the area
 * listener for the top-most registered area under it.
 */
public class b
{
	public final List<e> children = new ArrayList<e>();
	private final List<e> mTouchAreas = new ArrayList<e>();
	private c mOnAreaTouchListener;

	public void b(final e pEntity)
	{
		this.children.add(pEntity);
	}

	public void a(final e pTouchArea)
	{
		this.mTouchAreas.add(pTouchArea);
	}

	public void a(final c pOnAreaTouchListener)
	{
		this.mOnAreaTouchListener = pOnAreaTouchListener;
	}

	public void draw(final Canvas pCanvas)
	{
		for (e child : this.children)
			child.draw(pCanvas);
	}

	public boolean onSceneTouchEvent(final org.anddev.andengine.e.a.a_2 pSceneTouchEvent)
	{
		for (int i = this.mTouchAreas.size() - 1; i >= 0 && this.mOnAreaTouchListener != null; i--)
		{
			final e area = this.mTouchAreas.get(i);
			final float localX = pSceneTouchEvent.x - area.getX();
			final float localY = pSceneTouchEvent.y - area.getY();
			if (localX >= 0 && localY >= 0 && localX < area.getWidth() && localY < area.getHeight()
					&& this.mOnAreaTouchListener.a(pSceneTouchEvent, area, localX, localY))
				return true;
		}
		return false;
	}
}
