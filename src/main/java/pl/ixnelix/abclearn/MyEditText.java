/*
 * An EditText for spelling exercises. The constructor applies the custom font, creates a
 * MediaPlayer for a short sound, and attaches text, focus, click and touch listeners that each
 * keep a reference to this view. underlineText lays out one underlined slot per letter, and
 * setSpannableText installs that text while optionally keeping color spans. isAnswerCorrect
 * compares the typed letters with validText, and speak reads the contents through the TextToSpeech
 * set via setTextToSpeech. releasePlayer should be called when the view is discarded.
 */
package pl.ixnelix.abclearn;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.HashMap;

public class MyEditText extends EditText 
{
	static String logTag = "ABCLearn";
	Integer size;
	String validText;
	TextToSpeech textToSpeech;
	boolean textSet;
	boolean speakable;
	boolean colorable;
	boolean resizable;
	/**
	 * When true, letters are separated by spaces; it changes both the slot layout and how
	 * getValidCursorPosition finds a gap.
	 */
	boolean space;
	MediaPlayer player;

	public MyEditText(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/myFont.ttf");
		setTypeface(typeface);
		// MediaPlayer.create returns null when the sound cannot be prepared, which releasePlayer
		// allows for.
		player  = MediaPlayer.create(context, R.raw.funny_bite);
		
		this.addTextChangedListener(new EditTextWatcher(this));	
		this.setOnFocusChangeListener(new EditTextFocusListener(this));
		this.setOnClickListener(new EditTextClickListener(this));
		this.setOnTouchListener(new EditTextTouchListener(this));
	}
	
	/**
	 * Builds size slots, underlining each letter or blank. Without spacing, word "AB" and size 3
	 * give "AB " with a one-char underline at 0, 1 and 2. With spacing they give "A B    " (length
	 * 7), underlines at 0-1, 2-3 and 4-6. A null word yields only blank slots, and size 0 yields
	 * an empty text.
	 */
	public static Spannable underlineText(String word, int size, boolean space) 
	{
		int spanStart = 0;
		int flag = Spannable.SPAN_POINT_MARK;
		Editable text = Editable.Factory.getInstance().newEditable("");
		char[] chars = word != null ? word.toCharArray() : null;
		
		for (int i = 0; i < size; i++) 
		{
			if (chars != null && i < chars.length)
			{
				if (space)
				{
					text.append(new StringBuilder().append(chars[i]).append(" "));
		
					if (spanStart >= 0 && spanStart + 1 < text.length())
						text.setSpan(new UnderlineSpan(), spanStart, spanStart + 1,  flag);
		
					spanStart += 2;
				}
				else
				{
					text.append(chars[i]);
					
					if (spanStart >= 0 && spanStart < text.length())
						text.setSpan(new UnderlineSpan(), spanStart, spanStart + 1,  flag);
		
					spanStart++;
				}
			}
			else
			{
				if (space)
				{
					text.append("   ");
					
					if (spanStart >= 0 && spanStart + 2 < text.length())
						text.setSpan(new UnderlineSpan(), spanStart, spanStart + 2,  flag);
		
					spanStart += 3;
				}
				else
				{
					text.append(" ");
					
					if (spanStart >= 0 && spanStart < text.length())
						text.setSpan(new UnderlineSpan(), spanStart, spanStart + 1,  flag);
		
					spanStart++;
				}
			}
		}
		
		return text;
	}
	
	public void setSpannableText(String word, int size, boolean force)
	{
		// Uses the space field, not a parameter, so setSpace must be called before this for spaced
		// layout.
		Spannable text = underlineText(word, size, space);
		
		// Color spans are carried over only when the view is colorable and force is false. Spans
		// ending at or past the new text's length are dropped, so a span ending on the last
		// character is lost.
		if (colorable && !force)
		{
			Object[] spans = getText().getSpans(0, getText().length(), ForegroundColorSpan.class);
			
			for (int i = 0; i < spans.length; i++)
			{
				int spanStart = getText().getSpanStart(spans[i]);
				int spanEnd = getText().getSpanEnd(spans[i]);
				
				if (spanStart >= 0 && spanEnd < text.length() && spanStart <= spanEnd)
					text.setSpan(spans[i], getText().getSpanStart(spans[i]),
							getText().getSpanEnd(spans[i]), getText().getSpanFlags(spans[i]));
			}
		}
		
		// Raised before setText, so it is already true when the text watcher runs for this
		// programmatic change.
		textSet = true;
		
		setText(text);
	}
	
	/**
	 * Find position where the cursor should be 
	 * inserted between letters
	 * @return The cursor position
	 */
	final int getValidCursorPosition()
	{ 
		// Returns the first empty slot. For "A B    " with spacing the first double space is at 3,
		// for "AB " without spacing it is 2, and a full "ABC" gives length()-1 = 2.
		int indexOf;
		
		if (space)
			indexOf = getText().toString().indexOf("  ");
		else
			indexOf = getText().toString().indexOf(" ");
		
		return indexOf == -1 ? length() - 1 : indexOf; 
	}
	
	public boolean isAnswerCorrect()
	{
		// Spaces are stripped and case is ignored, so "A B " matches validText "ab". validText
		// must have been set, or this throws.
		String textv = getText().toString().replaceAll(" ", "");
		
		return validText.equalsIgnoreCase(textv);
	}
	
	public void speakValidText()
	{
		speak(false, 0);
	}
	
	/**
	 * Does nothing unless speakable and the text is non-empty. With speakValidText the raw text is
	 * spoken first, flushing the queue; otherwise the new speech queues behind whatever is
	 * playing. After 500 ms of silence the letters are spoken without spaces. An exclamation of 1
	 * or 2 tags that last utterance "GOOD" or "BAD" so a progress listener can react, and other
	 * values add no tag.
	 */
	public void speak(boolean speakValidText, int playExclamation)
	{
		if (speakable && getText() != null && getText().length() > 0)
		{
			HashMap<String, String> params = new HashMap<String, String>();

			if (playExclamation == 1)
				params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "GOOD");
			else
			if (playExclamation == 2)
				params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "BAD");			
			
			if (textToSpeech != null)
			{
				if (speakValidText)
					textToSpeech.speak(getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
				
				textToSpeech.playSilence(500, TextToSpeech.QUEUE_ADD, null);
				String textv = getText().toString().replaceAll(" ", "");
				textToSpeech.speak(textv, TextToSpeech.QUEUE_ADD, params);
			}
		}
	}
	
	public void releasePlayer()
	{
		// The field is not cleared, so calling this twice calls release twice on the same player.
		if (player != null)
			player.release();
	}
	
	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public String getValidText() {
		return validText;
	}

	public void setValidText(String validText) {
		this.validText = validText;
	}

	public TextToSpeech getTextToSpeech() {
		return textToSpeech;
	}

	public void setTextToSpeech(TextToSpeech textToSpeech) {
		this.textToSpeech = textToSpeech;
	}

	public void setSpeakable(boolean speakable) {
		this.speakable = speakable;
	}

	public void setColorable(boolean colorable) {
		this.colorable = colorable;
	}

	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}

	/**
	 * A null argument throws on unboxing.
	 */
	public void setSpace(Boolean space) {
		this.space = space;
	}	
}
