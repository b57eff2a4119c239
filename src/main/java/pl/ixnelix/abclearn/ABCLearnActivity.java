/*
 * Runs one learning screen: it picks a random row of the unlock table for the current extension,
 * shows that row's picture and lets the child type the word into a MyEditText. The choice extra
 * selects the mode, which decides which views are visible, whether a round advances and whether
 * finishing a full cycle of words unlocks something. shownItems holds the keys of the words
 * already shown in the current cycle, and nextWord() resets it once every row has been used.
 * Background music lives in static fields of ABCLearnExtensionActivity and is only adjusted here,
 * while this screen owns its speech engine, database handles and sound-effect players and releases
 * them in onDestroy().
 */
package pl.ixnelix.abclearn;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class ABCLearnActivity extends Activity implements
		android.speech.tts.TextToSpeech.OnUtteranceCompletedListener {

	static String TAG = "ABCLearn";
	private TextToSpeech tts;
	
	/**
	 * Przechowuje aktualnie eksponowane hasła.
	 */
	private ArrayList shownItems; 
	
	/**
	 * Wyświetla ikonę pytającego hasła.
	 */
	private ImageView image;
	
	/**
	 * Pole tekstowe wpisywania hasła.
	 */
	MyEditText input;
	
	/**
	 * Pole tekstowe podpowiedzi.
	 */
	private MyEditText readOnlyText;
	
	/**
	 * Okno dialogowe powitania.
	 */
	Dialog infoDialog;
	
	/**
	 * Pomocnik dostępu do bazy danych.
	 */
	private LearnDatabaseHelper dbHelper;
	
	private SQLiteDatabase readDb;
	private SQLiteDatabase writeDb;
	/**
	 * Mode from the choice extra, default 0: modes 1, 2 and 3 hide the hint field, modes 2 and 3
	 * hide the shuffle button, mode 3 has no target word, and only mode 2 plays the end-of-cycle
	 * animation.
	 */
	private int choice;
	/**
	 * Extension name from the intent; it filters every unlock query and is passed on to the
	 * achievement grid.
	 */
	private String extension;
	
	/**
	 * Sound-effect players; MediaPlayer.create() returns null when creation fails, which is why
	 * every use and release is null-checked.
	 */
	private MediaPlayer cheerPlayer;
        private MediaPlayer wahPlayer;
        private MediaPlayer bellPlayer;

	MediaPlayer circusPlayer;
	
	private AdView adView;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
                this.shownItems = new ArrayList();
		setContentView(R.layout.main);

		choice = getIntent().getIntExtra("choice", 0);
		extension = getIntent().getStringExtra("extension");

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		try {
			// Lowers the shared background music to 0.4 only when it is enabled and already
			// playing; IllegalStateException is caught because the static player may be in a state
			// that rejects these calls, for instance after ABCLearnExtensionActivity has released
			// it.
			if (ABCLearnExtensionActivity.musicOn == true
					&& ABCLearnExtensionActivity.backgroundMusic != null) {
				if(ABCLearnExtensionActivity.backgroundMusic.isPlaying() == true) {
					ABCLearnExtensionActivity.backgroundMusic.setVolume(0.4f,
							0.4f);
				}
			}
		} catch (IllegalStateException e) {
			Log.w(TAG, e.getMessage(), e);
		}
		this.cheerPlayer = MediaPlayer.create(this, R.raw.children_cheer_3);
		this.wahPlayer = MediaPlayer.create(this, R.raw.wah_wah_wah_wah_3);
		this.bellPlayer = MediaPlayer.create(this, R.raw.magic_bell_3);
		this.circusPlayer = MediaPlayer.create(this,
				R.raw.comedy_circus_music);

		input = (MyEditText) findViewById(R.id.text);
		input.setSpeakable(true);
		input.setColorable(true);
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

		// A Korean default locale turns spacing off with setSpace(false); every other locale turns
		// it on.
		if (Locale.getDefault().getLanguage().equalsIgnoreCase("ko")) {
			input.setSpace(false);
		} else {
			input.setSpace(true);
		}

		// Before Jelly Bean the engine's voice data is checked first through request code 1, and
		// onActivityResult() calls initTts() on success; initTts() uses input, so input must
		// already be assigned above.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			Intent checkIntent = new Intent();
			checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
			startActivityForResult(checkIntent, 1);
		} else {
			initTts();
		}

		this.dbHelper = new LearnDatabaseHelper(this);
		this.readDb = this.dbHelper.getReadableDatabase();
		this.writeDb = this.dbHelper.getWritableDatabase();
		image = (ImageView) findViewById(R.id.image);

		readOnlyText = (MyEditText) findViewById(R.id.textReadOnly);
		readOnlyText.setSpeakable(false);
		readOnlyText.setColorable(false);
		readOnlyText.setSpace(true);
		readOnlyText.setEnabled(false);

		adView = (AdView) this.findViewById(R.id.adsView);
	    // The request marks the emulator and two listed device IDs as test devices.
	    AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("4A1FF797F17A817F5C44AE1AE7DA1D0A")
	    .addTestDevice("2EDB354586C3B75276ACDC786D8EFF7B")
	    .build();
	    adView.loadAd(adRequest);

		// The hint field stays visible only in mode 0 or for any unlisted choice value.
		if (choice == 1 || choice == 3 || choice == 2) {
			readOnlyText.setVisibility(View.GONE);
		}

		// Forces the soft keyboard open when no hardware keyboard is exposed or its state is
		// unknown; otherwise the window keeps its default input mode.
		if (Resources.getSystem().getConfiguration().hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		} else if (Resources.getSystem().getConfiguration().hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_UNDEFINED) {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}

		ImageView shuffleButton = (ImageView) findViewById(R.id.shuffleButton);

		shuffleButton.setOnClickListener(new ABCLearnClickListener(this));

		if (choice == 2 || choice == 3) {
			shuffleButton.setVisibility(View.GONE);
		}

		input.setOnEditorActionListener(new EditorActionListener(this));

		input.setOnKeyListener(new EnterKeyListener(this));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.info_title)
				.setMessage(R.string.info)
				.setCancelable(false)
				.setNeutralButton(getString(R.string.ok),
						new PopupDismissClickListener(this));
		this.infoDialog = builder.create();

		// Mode 3 skips word selection: the input starts empty at size 1 with no valid text and is
		// resizable, the listen button is shown and the hor1 layout is hidden.
		if (choice != 3) {
			nextWord();
		} else {
			input.setSpannableText("", 1, true);

			input.setSize(1);
			input.setValidText("");
			input.setResizable(true);

			ImageView listenButton = (ImageView) findViewById(R.id.listenButton);
			listenButton.setVisibility(View.VISIBLE);
			listenButton.setOnClickListener(new MainClickListener(this));

			LinearLayout hor1 = (LinearLayout) findViewById(R.id.hor1);
			hor1.setVisibility(View.GONE);
		}
	}

	/**
	 * In word modes it judges the typed answer and speaks it with tag 1 for correct or 2 for
	 * wrong. It then blocks the calling thread for three seconds, and moves to the next word only
	 * for a correct answer in modes 0, 1 or 2. Mode 3 just calls speakValidText().
	 */
	final void finishRound() {
		if (choice != 3) {
			boolean isGood = input.isAnswerCorrect();
			int speakTag;
			if (isGood) {
				speakTag = 1;
			} else {
				speakTag = 2;
			}
			input.speak(false, speakTag);

			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				Log.w(TAG, "Interrupted!");
			}

			if (isGood == true && (choice == 2 || choice == 1 || choice == 0)) {
				nextWord();
			}
		} else {
			input.speakValidText();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.mainmenu, menu);
		// Relies on the music toggle being the second item of mainmenu; the music_off icon is set
		// while music is on and the music icon while it is off.
		MenuItem music = menu.getItem(1);
		if (ABCLearnExtensionActivity.musicOn == true) {
			music.setIcon(getResources().getDrawable(
					R.drawable.n_music_off_alfa));
		} else {
			music.setIcon(getResources().getDrawable(R.drawable.n_music_alfa));
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		Bundle bundle;
		Intent intent;
		switch (item.getItemId()) {

		case R.id.menu_music:

			try {
				// Toggles the shared musicOn flag; this screen mutes with volume 0 and restores
				// 0.4 rather than pausing, so playback continues silently while music is off.
				if (ABCLearnExtensionActivity.musicOn == true) {
					ABCLearnExtensionActivity.musicOn = false;
					item.setIcon(getResources().getDrawable(
							R.drawable.n_music_alfa));
					if (ABCLearnExtensionActivity.backgroundMusic != null) {
						ABCLearnExtensionActivity.backgroundMusic.setVolume(0f,
								0f);
					}
				} else {
					ABCLearnExtensionActivity.musicOn = true;
					item.setIcon(getResources().getDrawable(
							R.drawable.n_music_off_alfa));
					if (ABCLearnExtensionActivity.backgroundMusic != null) {
						ABCLearnExtensionActivity.backgroundMusic.setVolume(
								0.4f, 0.4f);
					}
				}
			} catch (IllegalStateException e) {
				Log.w(TAG, e.getMessage(), e);
			}
			break;
		case R.id.menu_achieve:
			bundle = new Bundle();
			bundle.putString("extension", this.extension);
			intent = new Intent(this, ABCLearnGridActivity.class);
			intent.putExtras(bundle);

			// Go to the next activity.
			startActivity(intent);

			break;
		case R.id.menu_back:
			this.finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the voice data check started in onCreate(); if it fails the installer
		// is launched, tts stays null and input never receives an engine from this screen.
		if (requestCode == 1) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				initTts();
			} else {
				// missing data, install it
				Log.i(TAG, "Missing data, install it");
				Intent installIntent = new Intent();
				installIntent
						.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installIntent);
			}
		}
	}

	/**
	 * Picks the next word: counts the extension's unlock rows, resets shownItems once every row
	 * has been shown, then draws random rows until one is not yet in shownItems, and loads its
	 * picture and local word into the image, hint and input views.
	 */
	final void nextWord() {

		/*
		 * Show the achievement animation.
		 */
		int wordCount = 0;
		Cursor queryCursor = this.readDb.rawQuery(
				"SELECT COUNT(*) FROM unlock WHERE extension = ?",
				new String[] { extension });
		if (queryCursor.moveToFirst() == true) {
			wordCount = queryCursor.getInt(0);
		}
		queryCursor.close();

		// Example: with 5 rows, a call that finds 5 shown keys ends the cycle; in mode 2 it shows
		// the spinning star popup, rings the bell and calls unlockResources() before clearing,
		// while the other modes just clear.
		if (this.shownItems.size() == wordCount && choice == 2) {
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final LinearLayout mainLayout = (LinearLayout) findViewById(R.id.main_layout);
			// inflate the layout of the popup window
			final View popupView = inflater.inflate(R.layout.anim_view,
					mainLayout, false);
			final ImageView animationImage = (ImageView) popupView.findViewById(R.id.anim_image);
			// The popup takes the image's declared layout width and height and is focusable;
			// AnimationEndClickListener receives it together with the unlock result and the
			// animation.
			final PopupWindow popup = new PopupWindow(popupView,
					animationImage.getLayoutParams().width, animationImage.getLayoutParams().height, true);
			popup.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);

			Animation starSpinningAnimation = AnimationUtils.loadAnimation(this,
					R.anim.animation);
			animationImage.startAnimation(starSpinningAnimation);
                        
                        if(bellPlayer != null) {
                            try {
                                bellPlayer.start();
                            } catch(IllegalStateException e) {
                                Log.w(TAG, "Nie udało się uruchomić muzyki.");
                            }
                        }
			
			// Unlock new achievement.
			boolean isUnlock = this.dbHelper.unlockResources(writeDb, 1, extension);
			animationImage
					.setOnClickListener(new AnimationEndClickListener(this, popup, isUnlock, starSpinningAnimation));
                        // Cleared after the popup is set up, so the new cycle may pick any word
                        // again, including the last one shown.
                        this.shownItems.clear();

		} else if(this.shownItems.size() == wordCount) {
                        this.shownItems.clear();
                }

		Drawable drawable = null;
                Cursor cursor = this.readDb.query(
                        "unlock",
                        null,
                        "extension = ?",
                        new String[] { this.extension }, // selectionArgs
                        null, // groupBy
                        null, // having
                        null);
                
                boolean foundItem = false;
                String word = "";
                // Rejection sampling over positions 0 to wordCount - 1: a row is accepted only
                // when its resource and extension, joined by a colon, are not already in
                // shownItems. With 4 rows and 3 shown, each pass has a 1 in 4 chance of hitting
                // the unseen row.
                while(foundItem == false) {
                    if (cursor.moveToFirst())
                    {
                    Random rng = new Random();
                    cursor.moveToPosition(rng.nextInt(wordCount));
                    String resName = cursor.getString(cursor.getColumnIndex("resource"));
                    String extName = cursor.getString(cursor.getColumnIndex("extension"));
                    if( !this.shownItems.contains(resName + ":" + extName) )
                    {
                        drawable = this.dbHelper
                                        .loadDrawable(resName, extName);
                        // The word that is shown and expected comes from the resource_str_local
                        // column, not from the resource name used in the key.
                        word = cursor.getString(cursor.getColumnIndex("resource_str_local"));
                        this.shownItems.add(resName + ":" + extName);
                        foundItem = true;
                    }
                    } // if(cursor.moveToFirst())
                } // while(foundItem == false)
                cursor.close();

		// Both fields are sized to the word length, for example 3 cells for a three-letter word;
		// the hint shows the whole word, while the input starts empty and gets the same valid
		// text.
		readOnlyText.setSpannableText(word, word.length(), true);
		readOnlyText.setSize(word.length());
		readOnlyText.setValidText(word);
		readOnlyText.setEnabled(false);

		input.setSize(word.length());
		input.setValidText(word);
		input.setSpannableText("", word.length(), true);

		image.setImageDrawable(drawable);
	}

	/**
	 * Creates the engine with TtsInitListener and uses the default locale, unless the engine
	 * reports missing data or no support for it, in which case US English is set; the engine is
	 * then handed to input.
	 */
	private void initTts() {
		this.tts = new TextToSpeech(this, new TtsInitListener(this));

		int result = tts.isLanguageAvailable(Locale.getDefault());

		if (result == TextToSpeech.LANG_MISSING_DATA
				|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
			Log.i(TAG, "LANG_NOT_SUPPORTED: " + Locale.getDefault() + ": "
					+ result);
			tts.setLanguage(Locale.US);
		} else {
			Log.d(TAG, "LOCALE Default: " + Locale.getDefault());
			tts.setLanguage(Locale.getDefault());
		}
		this.input.setTextToSpeech(tts);
	}

	/**
	 * Plays the cheer after an utterance with id GOOD and the wah sound after BAD; other ids are
	 * ignored, and a player in a bad state only logs a warning.
	 */
	@Override
	public void onUtteranceCompleted(String uttId) {
		if (uttId.equals("GOOD") && cheerPlayer != null) {
                    try {
                        cheerPlayer.start();
                    } catch(IllegalStateException e) {
                        Log.w(TAG, "Nie udało się uruchomić muzyki.");
                    }
		} else if (uttId.equals("BAD") && wahPlayer != null) {
                    try {
			wahPlayer.start();
                    } catch(IllegalStateException e) {
                        Log.w(TAG, "Nie udało się uruchomić muzyki.");
                    }
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		this.adView.pause();
		ActivityManager am = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks at the base activity of the first of up to 10 running tasks; music is paused only
		// when its package differs from this class's Java package, so switching between this app's
		// own screens keeps it playing.
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);
		String topPackage = taskInfo.get(0).baseActivity.getPackageName();
		if (topPackage.equals(this.getClass().getPackage().getName()) == false) {
			if (ABCLearnExtensionActivity.backgroundMusic != null) {
				try {
					ABCLearnExtensionActivity.backgroundMusic.pause();
				} catch (IllegalStateException e) {
					Log.w(TAG, e.getMessage(), e);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
        this.adView.resume();
		try {
			if (ABCLearnExtensionActivity.musicOn == true
					&& ABCLearnExtensionActivity.backgroundMusic != null) {
				ABCLearnExtensionActivity.backgroundMusic.setVolume(0.4f, 0.4f);
			}
			// A stopped track is restarted even when musicOn is false; in that case it keeps the
			// volume last set, such as 0 from the menu toggle.
			if (ABCLearnExtensionActivity.backgroundMusic != null
					&& ABCLearnExtensionActivity.backgroundMusic.isPlaying() == false) {
				ABCLearnExtensionActivity.backgroundMusic.start();
			}
		} catch (IllegalStateException e) {
			Log.w(TAG, e.getMessage(), e);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
                
                this.adView.destroy();
                
		if (this.tts != null) {
			this.tts.shutdown();
		}

		// Closes both database handles before the helper that opened them, then releases every
		// sound player and the players held by the two MyEditText fields.
		if (this.readDb != null && this.readDb.isOpen()) {
			this.readDb.close();
			this.readDb = null;
		}
		if (this.writeDb != null && this.writeDb.isOpen()) {
			this.writeDb.close();
			this.writeDb = null;
		}
		if (this.dbHelper != null) {
			this.dbHelper.close();
			this.dbHelper = null;
		}

		if (cheerPlayer != null) {
			this.cheerPlayer.release();
		}
		if (wahPlayer != null) {
			this.wahPlayer.release();
		}
		if (bellPlayer != null) {
			this.bellPlayer.release();
		}
		if (circusPlayer != null) {
			this.circusPlayer.release();
		}
		this.input.releasePlayer();
		this.readOnlyText.releasePlayer();
	}
}
