/*
 * Shows a grid whose adapter reads the app database, filtered by the "extension" string taken from
 * the launching intent's extras. onCreate opens a readable database through the helper and hands
 * both to the adapter, and onDestroy closes them again. onPause and onResume work on the static
 * background music player held by ABCLearnExtensionActivity. They pause it when an activity from
 * another package becomes the base of the top task, and restart it when this screen returns.
 */
package pl.ixnelix.abclearn;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;

import java.util.List;

/**
 * The activity used to show the gridview.
 *
 */
public class ABCLearnGridActivity extends Activity
{
	private static String logTag = "ABCLearn";
	/**
	 * Opened in onCreate and shared with the adapter; closed in onDestroy.
	 */
	private SQLiteDatabase database;
	private LearnDatabaseHelper dbHelper;	
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.grid);
        
        // When no extras were passed, extension stays null and the adapter receives null.
        Bundle extras = getIntent().getExtras();
        String extension = null;
        
        if (extras != null)
        	extension = extras.getString("extension");
        
        dbHelper = new LearnDatabaseHelper(this);
        database = dbHelper.getReadableDatabase();
        
        GridView gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(new UnlockImageAdapter(this, database, dbHelper, extension));
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		
    	// The database is closed before its helper, and both fields are nulled so a repeated
    	// onDestroy skips them.
    	if (database != null && database.isOpen())
    	{
    		database.close();
    		database = null;
    	}
    	if (dbHelper != null)
    	{
    		dbHelper.close();
    		dbHelper = null;
    	} 
	}
	
	@Override
    public void onPause() {
        super.onPause();
        
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first entry, the most recent task, is examined; the limit of 10 just bounds the
        // list returned.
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
    		// Volume returns to full only when music is on, but playback restarts either way, so a
    		// muted player keeps running at zero volume.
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
}
