/*
 * Starts the app with a list of learning modules and owns the looping background track and the
 * music flag that ABCLearnActivity also reads and changes through static fields. onCreate()
 * deletes unlock rows whose extension is neither Main nor an installed extension package and
 * records how many extensions were found. It then fills one list with activities of the
 * pl.ixnelix.abclearn.MAIN category followed by the extensions. onResume() opens
 * ABCLearnStartActivity for Main when no extension is installed. The menu toggles music, opens the
 * system speech settings, and shows the extension, language and info dialogs.
 */
package pl.ixnelix.abclearn;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.appbrain.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Główna aktywność aplikacji. Wyświetla listę modułów nauki.
 * 
 */
public class ABCLearnExtensionActivity extends ListActivity {


	/**
	 * Tag używany do odczytu komunikatów błędu.
	 */
	static String TAG = "ABCLearn";

	/**
	 * Flaga włączenia muzyki.
	 */
	public static boolean musicOn = true;

	/**
	 * Muzyka w tle.
	 */
	public static MediaPlayer backgroundMusic;
	
	/**
	 * Okno dialogowe powitania.
	 */
	private Dialog infoDialog;
	
	/**
	 *  Pomocnik bazy danych.
	 */
	private LearnDatabaseHelper dbHelper;
        
        /**
         * Baza danych do odczytu.
         */
        private SQLiteDatabase readDb;
        /**
         * Baza danych do zapisu.
         */
	private SQLiteDatabase writeDb;
	
	/**
	 * Number of extensions found in onCreate(); 0 means only the built-in Main module exists,
	 * which changes what onResume() does.
	 */
	private int installedCount = 0;

	/**
	 * Wejście do aktywności.
	 * 
	 * @param savedInstanceState - stan poprzedniego wywołania aktywności.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
                // Inicjalizacja komponentów reklamy AppBrain.
                b_2.b(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_ext);
		RateDialog.maybeShowRatePrompt(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		AlertDialog.Builder infoBuilder = new AlertDialog.Builder(this);
		infoBuilder.setTitle(R.string.info_title)
				.setMessage(R.string.info)
				.setCancelable(false)
				.setNeutralButton(getString(R.string.ok), new ExtensionDialogCloseListener(this));
		this.infoDialog = infoBuilder.create();
		
		this.dbHelper = new LearnDatabaseHelper(this);
		this.readDb = this.dbHelper.getReadableDatabase();
		this.writeDb = this.dbHelper.getWritableDatabase();

		Display display = getWindowManager().getDefaultDisplay(); 
		DisplayMetrics metrics = new DisplayMetrics(); 
		display.getMetrics(metrics); 

		int screenHeight = metrics.heightPixels; 
		int screenWidth = metrics.widthPixels;

		// The spacers scale against a 320 by 440 reference: an 880 px tall, 640 px wide screen
		// gives factors of 2 and 2, so start_shift becomes 40 px high and left_shift 180 px wide.
		float startShiftScreen = (screenHeight/440f);
		LinearLayout startShift = (LinearLayout)findViewById(R.id.start_shift);
		ViewGroup.LayoutParams startShiftParams = startShift.getLayoutParams();
		startShiftParams.height = (int) (startShiftScreen * 20);
		
		float leftShiftScreen = (screenWidth/320f);
		LinearLayout leftShift = (LinearLayout)findViewById(R.id.left_shift);
		ViewGroup.LayoutParams leftShiftParams = leftShift.getLayoutParams();
		leftShiftParams.width = (int) (leftShiftScreen * 90);
		
		// A new player is created on each onCreate() and stored statically so other screens can
		// adjust it; create() returns null on failure, hence the guard.
		backgroundMusic = MediaPlayer.create(this, R.raw.cool_funny_bounce_music);
		
		if(ABCLearnExtensionActivity.backgroundMusic != null) {
                    try {
			ABCLearnExtensionActivity.backgroundMusic.setLooping(true);
			ABCLearnExtensionActivity.backgroundMusic.start();
			// This screen plays at full volume 1.0, while ABCLearnActivity lowers it to 0.4.
			ABCLearnExtensionActivity.backgroundMusic.setVolume(1f, 1f);
                    } catch(IllegalStateException e) {
                        Log.w(TAG, e.getMessage(), e);
                    }
		}
		// The flag is forced on at every creation, to match the freshly started track.
		ABCLearnExtensionActivity.musicOn = true;
                
                // Odinstaluj moduły. 

        /*
         * Usunięcie niezainstalowanych modułów ze zbioru odblokowań.
         */

		List<ResolveInfo> setInfo = this.dbHelper.queryExtensions();
		// We query for the installed activities.
		String delStr = "DELETE FROM unlock WHERE extension NOT IN ('Main'";
		// One placeholder follows the fixed Main entry for each installed extension package. With
		// packages p1 and p2 the statement is DELETE FROM unlock WHERE extension NOT IN ('Main',
		// ?, ?); bound to p1 and p2. With none, every non-Main row is deleted.
		List<String> delArgs = new ArrayList<String>();
		for (ResolveInfo resolve : setInfo) {
			delStr = delStr + ", ?";
			delArgs.add(resolve.activityInfo.packageName);
		}
		delStr = delStr + ");";
		this.writeDb.execSQL(delStr, delArgs.toArray());

		// installedCount must be read here, before setInfo is cleared.
		this.installedCount = setInfo.size();
		// The list is reused for display. It holds activities in the pl.ixnelix.abclearn.MAIN
		// category followed by the extensions. The adapter and the click listener share it, so
		// list positions match.
		setInfo.clear();

		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory("pl.ixnelix.abclearn.MAIN");
		setInfo.addAll(getPackageManager()
				.queryIntentActivities(mainIntent, 0));
		// queryExtensions() is called a second time, so the category activities come first and the
		// extensions after them.
		setInfo.addAll(this.dbHelper.queryExtensions());
		
		final ExtensionListAdapter extensionAdapter = new ExtensionListAdapter(this, this, 0,
				setInfo);
		setListAdapter(extensionAdapter);
		extensionAdapter.notifyDataSetChanged();

		getListView().setOnItemClickListener(new ExtensionItemClickListener(this,
				setInfo));
	}
	
	/**
	 * Tworzy opcje menu aktywności.
	 * 
	 * @param menu - podłączane opcje menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.extension_menu, menu);
		// Relies on the music toggle being the first item of extension_menu.
		MenuItem music = menu.getItem(0);
		if (ABCLearnExtensionActivity.musicOn == true) {
			music.setIcon(getResources().getDrawable(
					R.drawable.n_music_off_alfa));
		} else {
			music.setIcon(getResources().getDrawable(R.drawable.n_music_alfa));
		}

		return true;
	}

	/**
	 * Reakcja na wybór opcji menu aktywności.
	 * 
	 * @param item - wybrana opcja menu.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.menu_music:
			// Mutes with volume 0 instead of pausing, so the track keeps playing silently and is
			// heard again at 1.0 when switched back on.
			if (musicOn == true) {
				musicOn = false;
				item.setIcon(this.getResources().getDrawable(R.drawable.n_music_alfa));
                                try {
                                    if(backgroundMusic != null) {
                                        backgroundMusic.setVolume(0f, 0f);
                                    }
                                } catch(IllegalStateException e) {
                                    Log.w(TAG, e.getMessage(), e);
                                }
			} else {
				musicOn = true;
				item.setIcon(this.getResources().getDrawable(R.drawable.n_music_off_alfa));
                                try {
                                    if(backgroundMusic != null) {
                                        backgroundMusic.setVolume(1f, 1f);
                                    }
                                } catch(IllegalStateException e) {
                                    Log.w(TAG, e.getMessage(), e);
                                }
			}
			
			break;
		case R.id.menu_preferences:
			Intent intentSettings = new Intent();
			intentSettings.setAction("com.android.settings.TTS_SETTINGS");
			intentSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intentSettings);

			break;
		case R.id.menu_extensions:
			// The dialog lists the installed extensions through an ExtensionListAdapter but
			// registers no item click handler; OK closes it and the neutral button runs
			// InstallExtensionsListener.
			List<ResolveInfo> setInfo = this.dbHelper.queryExtensions();
			final ExtensionListAdapter extensionAdapter = new ExtensionListAdapter(this, this, 0,
					setInfo);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.extensions));
			builder.setAdapter(extensionAdapter, null);
			builder.setPositiveButton(getString(R.string.ok), new ExtensionDialogCloseListener(this));
			builder.setNeutralButton(getString(R.string.install_extensions),
					new InstallExtensionsListener(this));
			AlertDialog alert = builder.create();
			alert.show();

			break;
		case R.id.menu_lang:
			AlertDialog.Builder langBuilder = new AlertDialog.Builder(this);
			// The language prompt cannot be cancelled with the back button; yes runs
			// LanguageSettingsListener and no dismisses it.
			langBuilder
					.setTitle(R.string.lang_title)
					.setMessage(R.string.lang_info)
					.setCancelable(false)
					.setPositiveButton(getString(R.string.yes),
							new LanguageSettingsListener(this))
					.setNegativeButton(getString(R.string.no),
							new ExtensionDialogDismissListener(this));

			AlertDialog langAlert = langBuilder.create();
			langAlert.show();
			break;
		case R.id.menu_info:
                    this.infoDialog.show();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	/**
	 * Minimalizacja aplikacji - zatrzymanie muzyki w tle.
	 */
	@Override
	public void onPause() {
		super.onPause();
		ActivityManager am = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);
		// Same foreground test as in ABCLearnActivity: music pauses only when the first running
		// task's base activity belongs to another package.
		String topPackage = taskInfo.get(0).baseActivity.getPackageName();
		// Only when the application goes to the background, we will stop the background music.
		if (topPackage.equals(this.getClass().getPackage().getName()) == false) {
			if (backgroundMusic != null) {
				try {
					backgroundMusic.pause();
                                } catch (IllegalStateException e) {
                                        Log.w(TAG, e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * Przywrócenie z minimalizacji - wznowienie muzyki w tle.
	 */
	@Override
	public void onResume() {
		super.onResume();
		ActivityManager am = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);
		String topClass = taskInfo.get(0).topActivity.getClassName();

		// When no extension is installed and the first task's top activity is another class, the
		// screen finishes. In every other case music is restored, and with no extension installed
		// ABCLearnStartActivity is first opened for Main.
		if (topClass.equals("pl.ixnelix.abclearn.ABCLearnExtensionActivity") == false
				&& this.installedCount == 0) {
			this.finish();
		} else {
			if (this.installedCount == 0) {
				Bundle bundle = new Bundle();
				bundle.putString("extension", "Main");
				Intent intent = new Intent(this, ABCLearnStartActivity.class);
				intent.putExtras(bundle);

				// Invoke the main extension.
				startActivity(intent); 
			}
                        try {
                            if (musicOn == true && backgroundMusic != null) {
                                backgroundMusic.setVolume(1f, 1f);
                            }
                            // A stopped track is restarted even while musicOn is false, at
                            // whatever volume was last set.
                            if (backgroundMusic != null && backgroundMusic.isPlaying() == false) {
                                    backgroundMusic.start();
                            }
                        } catch (IllegalStateException e) {
                            Log.w(TAG, e.getMessage(), e);
                        }

		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(this.readDb != null && this.readDb.isOpen() == true) {
			this.readDb.close();
			this.readDb = null;
		}
		if(this.writeDb != null && this.writeDb.isOpen() == true) {
			this.writeDb.close();
			this.writeDb = null;
		}
		if(this.dbHelper != null) {
			this.dbHelper.close();
			this.dbHelper = null;
		}
		// Stops and releases the shared player but leaves the static field referring to the
		// released instance.
		try {
			if(ABCLearnExtensionActivity.backgroundMusic != null) {
				ABCLearnExtensionActivity.backgroundMusic.stop();
				ABCLearnExtensionActivity.backgroundMusic.release();
			}
		} catch(IllegalStateException e) {
			Log.w(TAG, e.getMessage(), e);
		}
	}

}
