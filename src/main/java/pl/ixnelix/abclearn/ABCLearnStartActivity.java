/*
 * Builds the start screen for one extension, whose name comes from the launching intent. onCreate
 * loads the shared font, opens read and write database handles, and checks the info table. It may
 * ask about a language mismatch or show the info dialog, then unlocks three starting resources if
 * the extension has none. Methods a, b and c build a 480x700 camera, prepare five image textures,
 * and assemble a scene whose touches go to a LessonClickListener. The options menu toggles the
 * shared music flag, lists extensions, opens speech settings or the grid, and createIntent maps a
 * choice number to the next screen's intent.
 */
package pl.ixnelix.abclearn;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.appbrain.b_2;

import java.util.List;
import java.util.Locale;

import org.anddev.andengine.c.a.a_2;

public class ABCLearnStartActivity extends org.anddev.andengine.g.a.b  
{
	static String logTag = "ABCLearn";
	/**
	 * Public and static so other classes can reuse the font once this activity has loaded it.
	 */
	public static Typeface typeface = null;
	/**
	 * Fixed design size in which the camera and every sprite coordinate in c() are expressed,
	 * independent of the real screen.
	 */
	private static int designWidth = 480;
	private static int designHeight = 700;
	protected float screenWidth;
	protected float screenHeight;
	protected a_2 camera;
	/**
	 * Each texture field is filled in b() and read in c(), so b() must have run before the scene
	 * is built.
	 */
	private org.anddev.andengine.f.c.d.b backgroundTexture;
	private org.anddev.andengine.f.c.d.b achieveTexture;
	private org.anddev.andengine.f.c.d.b playTexture;
	private org.anddev.andengine.f.c.d.b writeTexture;
	private org.anddev.andengine.f.c.d.b speakTexture;
	LearnDatabaseHelper dbHelper;
	private SQLiteDatabase readDatabase;
	SQLiteDatabase writeDatabase;
	Dialog infoDialog;
	/**
	 * Null when the launching intent carries no "extension" extra; it is passed on to every intent
	 * this screen starts.
	 */
	private String extension = null;
	ItemListAdapter state = null;
	
	@Override
    protected void onCreate(Bundle pSavedInstanceState) 
    {
		// Assigned before super.onCreate runs, so any code triggered from there that builds a font
		// already sees a value.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/myFont.ttf");
    	
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
    	
    	super.onCreate(pSavedInstanceState);
    	
		// getStringExtra returns null when the extra is absent.
		extension = getIntent().getStringExtra("extension");
		
        dbHelper = new LearnDatabaseHelper(this);
        readDatabase = dbHelper.getReadableDatabase(); 
        writeDatabase = dbHelper.getWritableDatabase();
        
    	/**
    	 * Ask the user when the stored locale differs
    	 * from the current display language.
    	 */
    	AlertDialog.Builder langBuilder = new AlertDialog.Builder(this);
		// Not cancelable, so the user must pick Yes, which goes to ResetDataListener, or No, which
		// goes to ExitListener.
		langBuilder.setTitle(R.string.lang_title)
		       .setMessage(R.string.lang_info2)
		       .setCancelable(false)
		       .setPositiveButton(getString(R.string.yes), new ResetDataListener(this))
		       .setNegativeButton(getString(R.string.no), new ExitListener(this));

		AlertDialog alert = langBuilder.create();

		// Only the first row with a non-null locale is compared, so that column cannot be null
		// when read below.
		Cursor langCursor = readDatabase.rawQuery("SELECT * FROM info WHERE locale NOT NULL", null);
		
		if (langCursor.moveToFirst())
		{
			String locale = langCursor.getString(langCursor.getColumnIndex("locale"));
			
			// The stored value is compared with the language's display name in the current locale
			// (for example "English"), not with a language code, so it must be stored in that same
			// form.
			if (!locale.equals(Locale.getDefault().getDisplayLanguage()))
				alert.show();
		}
		langCursor.close();
		
		/**
		 * Show the info dialog unless the user
		 * has already seen it.
		 */
		AlertDialog.Builder firstRunInfoBuilder = new AlertDialog.Builder(this);
		firstRunInfoBuilder.setTitle(R.string.info_title)
		       .setMessage(R.string.info)
		       .setCancelable(false)
		       .setNeutralButton(getString(R.string.ok), new MarkAwareListener(this));

		infoDialog = firstRunInfoBuilder.create();
		
		// The dialog shows only when the count is zero, meaning no row of info has aware set to 1.
		Cursor awareCursor = readDatabase.rawQuery("SELECT COUNT(*) FROM info WHERE aware = ?", new String[] {"1"});
		
		if (awareCursor.moveToFirst())
			if (awareCursor.getInt(0) == 0)
				infoDialog.show();
		awareCursor.close();
		
		/**
		 * Unlock the initial resources if nothing
		 * is unlocked for this extension yet.
		 */
		AlertDialog.Builder menuInfoBuilder = new AlertDialog.Builder(this);
		menuInfoBuilder.setTitle(R.string.info_title)
		       .setMessage(R.string.info)
		       .setCancelable(false)
		       .setNeutralButton(getString(R.string.ok), new MarkAwareDialogListener(this));

		// infoDialog is reassigned here, so a first-run dialog already shown stays on screen,
		// while the field now holds this copy with MarkAwareDialogListener. The info menu item
		// reopens this copy.
		infoDialog = menuInfoBuilder.create();
		
		// The extension name is bound as the single query parameter.
		Cursor unlockCursor = readDatabase.rawQuery("SELECT COUNT(*) FROM unlock WHERE extension = ?", new String[] {extension});
		
		int unlockCount = 0;
		
		if (unlockCursor.moveToFirst())
			unlockCount = unlockCursor.getInt(0);
		unlockCursor.close();
		
		// The unlock runs only while the extension has no unlock rows, so it happens once per
		// extension; it writes through writeDatabase.
		if (unlockCount == 0)
		{
			int unlockImageCount = 3;
			dbHelper.unlockResources(writeDatabase, unlockImageCount, extension);
		}
	}

	@Override
    public org.anddev.andengine.c.a_2 a()
    {
		// The camera covers 0,0 to 480x700 in design units.
		camera = new a_2(0, 0, designWidth, designHeight);
		// The options use portrait orientation and a second object built from the same 480x700
		// size together with the camera.
		final org.anddev.andengine.c.c.a_2 engineOptions = new org.anddev.andengine.c.c.a_2(false, org.anddev.andengine.c.c.b.PORTRAIT, new org.anddev.andengine.c.c.a.c(designWidth, designHeight), camera);
		return new org.anddev.andengine.c.a_2(engineOptions);
    }	
	
	@Override
	public void b() 
	{
		// Each of the five images goes through the same steps. A source is created for the asset
		// file, an RGBA_8888 atlas is built from it, and a region at 0,0 of that atlas is kept in
		// a field. The atlas is then passed to a.h().a.
		org.anddev.andengine.f.c.a.a.a.a bkgndTextureSource =
    		new org.anddev.andengine.f.c.a.a.a.a(this, "tlo_700.jpg", 0, 0);    	
		
		org.anddev.andengine.f.c.a.a.a_2 bkgndAtlas = org.anddev.andengine.f.c.a.a.b.a(
			org.anddev.andengine.f.c.b.b.RGBA_8888, bkgndTextureSource);
		
		backgroundTexture = org.anddev.andengine.f.c.a.a.c.a(bkgndAtlas, bkgndTextureSource, 0, 0);
		a.h().a(new org.anddev.andengine.f.c.a_2[] {bkgndAtlas});

		org.anddev.andengine.f.c.a.a.a.a achieveTextureSource =
    		new org.anddev.andengine.f.c.a.a.a.a(this, "achieve_150.png", 0, 0);    	
		
		org.anddev.andengine.f.c.a.a.a_2 achieveAtlas = org.anddev.andengine.f.c.a.a.b.a(
			org.anddev.andengine.f.c.b.b.RGBA_8888, achieveTextureSource);
		
		achieveTexture = org.anddev.andengine.f.c.a.a.c.a(achieveAtlas, achieveTextureSource, 0, 0);
		a.h().a(new org.anddev.andengine.f.c.a_2[] {achieveAtlas});
		
		org.anddev.andengine.f.c.a.a.a.a playTextureSource =
    		new org.anddev.andengine.f.c.a.a.a.a(this, "play_195.png", 0, 0);    	
		
		org.anddev.andengine.f.c.a.a.a_2 playAtlas = org.anddev.andengine.f.c.a.a.b.a(
			org.anddev.andengine.f.c.b.b.RGBA_8888, playTextureSource);
		
		playTexture = org.anddev.andengine.f.c.a.a.c.a(playAtlas, playTextureSource, 0, 0);
		a.h().a(new org.anddev.andengine.f.c.a_2[] {playAtlas});
		
		org.anddev.andengine.f.c.a.a.a.a writeTextureSource =
    		new org.anddev.andengine.f.c.a.a.a.a(this, "write_150.png", 0, 0);    	
		
		org.anddev.andengine.f.c.a.a.a_2 writeAtlas = org.anddev.andengine.f.c.a.a.b.a(
			org.anddev.andengine.f.c.b.b.RGBA_8888, writeTextureSource);
		
		writeTexture = org.anddev.andengine.f.c.a.a.c.a(writeAtlas, writeTextureSource, 0, 0);
		a.h().a(new org.anddev.andengine.f.c.a_2[] {writeAtlas});

		org.anddev.andengine.f.c.a.a.a.a speakTextureSource =
    		new org.anddev.andengine.f.c.a.a.a.a(this, "speak_150.png", 0, 0);    	
		
		org.anddev.andengine.f.c.a.a.a_2 speakAtlas = org.anddev.andengine.f.c.a.a.b.a(
			org.anddev.andengine.f.c.b.b.RGBA_8888, speakTextureSource);
		
		speakTexture = org.anddev.andengine.f.c.a.a.c.a(speakAtlas, speakTextureSource, 0, 0);
		a.h().a(new org.anddev.andengine.f.c.a_2[] {speakAtlas});
	}

	@Override
	public org.anddev.andengine.d.c.b c()
	{				
		org.anddev.andengine.d.c.b scene = new org.anddev.andengine.d.c.b();
		// The background goes in first at the origin, so the elements added after it lie above it.
		org.anddev.andengine.d.e.b bkgndSprite = new org.anddev.andengine.d.e.b(0, 0, backgroundTexture);
		scene.b(bkgndSprite);
		
		// Font glyphs go into their own 256x256 texture, drawn in the loaded typeface at size 32
		// in black, and both are passed to the engine before any text uses them.
		org.anddev.andengine.f.c.a.a.a_2 fontTexture = new org.anddev.andengine.f.c.a.a.a_2(256, 256,
				org.anddev.andengine.f.c.f.f);
		org.anddev.andengine.f.b.a font = new org.anddev.andengine.f.b.a(fontTexture,
				typeface, 32, true, Color.BLACK);

		a.h().a(new org.anddev.andengine.f.c.a_2[] {fontTexture});
		a.i().a(font);
		
		// Every button sprite and label is passed to both scene.b and scene.a. Positions are
		// design units, e.g. the write label at y 310 sits just below the write sprite placed at y
		// 160.
		org.anddev.andengine.d.e.b writeSprite = new org.anddev.andengine.d.e.b(0, 160, writeTexture);
		scene.b(writeSprite);
		scene.a(writeSprite);

		org.anddev.andengine.d.f.a writeText = new org.anddev.andengine.d.f.a(10, 310, font, getString(R.string.rewrite));
		scene.b(writeText);
		scene.a(writeText);
		
		org.anddev.andengine.d.e.b playSprite = new org.anddev.andengine.d.e.b(365, 60, playTexture);
		scene.b(playSprite);
		scene.a(playSprite);
		
		org.anddev.andengine.d.f.a playText = new org.anddev.andengine.d.f.a(380, 250, font, getString(R.string.play));
		scene.b(playText);
		scene.a(playText);
		
		org.anddev.andengine.d.e.b achieveSprite = new org.anddev.andengine.d.e.b(260, 310, achieveTexture);
		scene.b(achieveSprite);
		scene.a(achieveSprite);
		
		org.anddev.andengine.d.e.b speakSprite = new org.anddev.andengine.d.e.b(70, 520, speakTexture);
		scene.b(speakSprite);
		scene.a(speakSprite);
		
		org.anddev.andengine.d.f.a listenText = new org.anddev.andengine.d.f.a(70, 660, font, getString(R.string.listen));
		scene.b(listenText);
		scene.a(listenText);
		
		// The listener gets every element except the background, so it can tell which one a touch
		// landed on.
		LessonClickListener touchListener = new LessonClickListener(this, writeSprite, writeText, playSprite,
			playText, achieveSprite, speakSprite, listenText);
		
		scene.a(touchListener);
		
		return scene;
	}

	@Override
	public void d()
	{ }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.startmenu, menu);
	    
	    // Index 1 must be the music item in R.menu.startmenu. The icon shows the action a tap will
	    // take, the "off" icon while music is on.
	    MenuItem item = menu.getItem(1);
	    
	    if (ABCLearnExtensionActivity.musicOn)
	    	item.setIcon(getResources().getDrawable(R.drawable.n_music_off_alfa));
	    else
	    	item.setIcon(getResources().getDrawable(R.drawable.n_music_alfa));
	    
	    return true;
	}
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{    
		boolean handled = true;
		
	    switch (item.getItemId()) 
	    {
	        case R.id.menu_music:
	        {
	        	// Flipping the static flag also changes what onResume here and in other activities
	        	// does. Muting sets volume to zero rather than pausing, so playback keeps
	        	// advancing silently.
	        	if (ABCLearnExtensionActivity.musicOn)
	        	{
	        		ABCLearnExtensionActivity.musicOn = false;
	        		item.setIcon(getResources().getDrawable(R.drawable.n_music_alfa));
	        		
	        		if (ABCLearnExtensionActivity.backgroundMusic != null)
	        		{
	        			try
	        			{
	        				ABCLearnExtensionActivity.backgroundMusic.setVolume(0, 0);
	        			}
	        			catch (IllegalStateException e)
	        			{
	        				Log.w(logTag, e.getMessage(), e);
	        			}
	        		}
	        	}
	        	else
	        	{
	        		ABCLearnExtensionActivity.musicOn = true;
	        		item.setIcon(getResources().getDrawable(R.drawable.n_music_off_alfa));
	        		
	        		if (ABCLearnExtensionActivity.backgroundMusic != null)
	        		{
	        			try
	        			{
	        				ABCLearnExtensionActivity.backgroundMusic.setVolume(1, 1);
	        			}
	        			catch (IllegalStateException e)
	        			{
	        				Log.w(logTag, e.getMessage(), e);
	        			}
	        		}
	        	}
	        	
	            break;
	        }
	        case R.id.menu_extensions:
	        {
	            // Installed extensions come from the helper. The adapter is attached with no click
	            // listener, so the dialog itself does nothing when a row is tapped.
	            List<ResolveInfo> extensions = dbHelper.queryExtensions();
	            ExtensionStartAdapter adapterListExtensions = new ExtensionStartAdapter(this, this, 0, extensions);
            	AlertDialog.Builder extensionsBuilder = new AlertDialog.Builder(this);
            	extensionsBuilder.setTitle(getString(R.string.extensions));
            	extensionsBuilder.setAdapter(adapterListExtensions, null);
            	extensionsBuilder.setPositiveButton(getString(R.string.ok), new DismissDialogListener2(this));
            	extensionsBuilder.setNeutralButton(getString(R.string.install_extensions), new InstallExtensionsListener(this));
            	extensionsBuilder.create();
            	extensionsBuilder.show();

	            break;
	        }
	        case R.id.menu_preferences:
	        {
	        	Intent intent = new Intent();
	            // Opens the system text-to-speech settings by action string, in a new task.
	            intent.setAction("com.android.settings.TTS_SETTINGS");
	            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				
	            break;
	        }
	        case R.id.menu_lang:
	        {
			    AlertDialog.Builder langMenuBuilder = new AlertDialog.Builder(this);
			    langMenuBuilder.setTitle(R.string.lang_title)
			       .setMessage(R.string.lang_info)
			       .setCancelable(false)
			       .setPositiveButton(getString(R.string.yes), new LanguageSettingsListener2(this))
			       .setNegativeButton(getString(R.string.no), new CloseDialogListener(this));
			    
			    AlertDialog langAlert = langMenuBuilder.create();
			    langAlert.show();

				break;
	        }
	        case R.id.menu_info:
	        {
	        	// Reopens the dialog assigned last in onCreate, the one using
	        	// MarkAwareDialogListener.
	        	infoDialog.show();
	        	
	        	break;
	        }
	        case R.id.menu_achieve:
	        {
	        	// The grid gets the same extension this screen was started with.
	        	Bundle extras = new Bundle();
	    		extras.putString("extension", extension);
	    		
	    		Intent intent = new Intent(this, ABCLearnGridActivity.class);
	    		intent.putExtras(extras);
	    		startActivity(intent);

	            break;
	        }
		    default:
	        {
		    	// Items not handled here fall back to the superclass, which decides the return
		    	// value.
		    	handled = super.onOptionsItemSelected(item);
		    }
	    }
	    
	    return handled;
	}
	
	@Override
    public void onPause() {
        super.onPause();
        
        // The same check as in ABCLearnGridActivity: music is paused only when the base activity
        // of the most recent task belongs to another package.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningTaskInfo> taskInfo = am.getRunningTasks(10);
        ComponentName componentInfo = taskInfo.get(0).baseActivity;
        /**
         * Let the music continue to play only if
         * we are within the same package
         * (a different Activity from the
         * same game is shown).
         */
        if (!componentInfo.getPackageName().equals(getClass().getPackage().getName()))
        	if (ABCLearnExtensionActivity.backgroundMusic != null)
        	{
        		try
        		{
        			ABCLearnExtensionActivity.backgroundMusic.pause();
        		}
        		catch (IllegalStateException e)
        		{
        			Log.w(logTag, e.getMessage(), e);
        		}
        	} 
    }
	
	@Override
    public void onResume() {
        super.onResume();
        
    	try
    	{
    		// Restarts a stopped player even when musicOn is false; volume is restored only when
    		// music is on.
    		if (ABCLearnExtensionActivity.musicOn && ABCLearnExtensionActivity.backgroundMusic != null)
    			ABCLearnExtensionActivity.backgroundMusic.setVolume(1, 1);
    		
    		if (ABCLearnExtensionActivity.backgroundMusic != null && !ABCLearnExtensionActivity.backgroundMusic.isPlaying())
    			ABCLearnExtensionActivity.backgroundMusic.start();    		
    	}
    	catch (IllegalStateException e)
    	{
    		Log.w(logTag, e.getMessage(), e);
    	}
    }
    
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		
    	// Both handles and then the helper are closed, each field nulled so a second call skips
    	// it.
    	if (readDatabase != null && readDatabase.isOpen())
    	{
    		readDatabase.close();
    		readDatabase = null;
    	}
    	if (writeDatabase != null && writeDatabase.isOpen())
    	{
    		writeDatabase.close();
    		writeDatabase = null;
    	}
    	if (dbHelper != null)
    	{
    		dbHelper.close();
    		dbHelper = null;
    	}    	
	}

	@Override
	public void onBackPressed() 
	{
		// Back is overridden so this call runs first, then finish() ends the activity without
		// calling super.onBackPressed.
		b_2.a().b(this);
		
		finish();
	}
    
    /**
     * Returns the intent for the given choice, always carrying the extension. For example,
     * createIntent(2) gives ABCLearnActivity with choice=2. Choice 4 opens the grid with no choice
     * extra, and any other value, including 1, returns null, so callers must check before starting
     * it.
     */
    final Intent createIntent(int choice)
    {    	    	
		Intent intent = null;
    	
		Bundle extras = new Bundle();
		extras.putString("extension", extension);    	
		
		switch (choice)
		{
			case 0:
			{
				extras.putInt("choice", 0);				
				intent = new Intent(this, ABCLearnActivity.class);
				intent.putExtras(extras);
				
				break;
			}
			case 2:
			{
				extras.putInt("choice", 2);
				intent = new Intent(this, ABCLearnActivity.class);
				intent.putExtras(extras);

				break;
			}
			case 3:
			{
				extras.putInt("choice", 3);
				intent = new Intent(this, ABCLearnActivity.class);
				intent.putExtras(extras);

				break;
			}
			case 4:
			{
				intent = new Intent(this, ABCLearnGridActivity.class);
				intent.putExtras(extras);

				break;
			}
		}

		return intent;
    }
}
