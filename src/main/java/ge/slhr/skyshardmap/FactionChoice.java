/*
 * Serves as the entry screen where the user picks one of three factions, and sets up app-wide
 * state that the other screens read through static fields: the application context, two preference
 * stores, a typeface and the image loader. onCreate creates the preference stores and font only
 * while they are still null, and on a first run it seeds a visited value of 0 for each of 321
 * shard keys. Each faction button saves its number under "FactionChosen" and opens RegionListView
 * with the same number as an extra. initVisitedShardCounter reads the static context and visited
 * store, so onCreate must run before it.
 */
package ge.slhr.skyshardmap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class FactionChoice extends Activity {

	public static Context context;
	public static SharedPreferences shared_preferences;
	public static SharedPreferences.Editor prefeditor;
	public static Typeface font1;
	public static SharedPreferences shared_skyshardsVisited;
	public static SharedPreferences.Editor shared_skyshardsVisited_editor;
	/**
	 * Holds visited totals indexed by the loop index of initVisitedShardCounter, which has 23
	 * slots, so that loop can cover at most 23 regions.
	 */
	public static int [] regVisitedShards = new int [23];
	/**
	 * Counts back presses on this instance only, and nothing resets it, so after the first press
	 * every later press goes home.
	 */
	int backButtonCount=0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("FC-1", "");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		

		Log.d("FC-2", "init UIL");
		// Must be set before initUIL, which builds its configuration from this static context.
		context=getApplicationContext();
		this.initUIL();
		
		Log.d("FC-3", "init sharedpref");
		// The statics outlive the activity, so the stores and font are only created when still
		// null, for example on the first launch of the process.
		if(shared_preferences==null)
		{
			shared_preferences = this.getSharedPreferences("skyshardmap_prefs", Context.MODE_PRIVATE);
			Log.d("FC-4", "init sharedpref done");
		}
		
		
		Log.d("FC-5", "init font");
		if(font1==null)
		{
			font1 = Typeface.createFromAsset(getAssets(), "fonts/Planewalker.ttf");
		}

		Log.d("FC-6", "init shared_skyshardsVisited");
		if (shared_skyshardsVisited == null)
		{
			shared_skyshardsVisited = this.getSharedPreferences("skyshardmap_skyshardsVisited", Context.MODE_PRIVATE);
			shared_skyshardsVisited_editor = shared_skyshardsVisited.edit();
		}

		Log.d("FC-7", "Create shared_skyshardsVisited");
		//Check if skyshard ID array was initiated and create an array if we need to
		boolean shardListCreated = shared_skyshardsVisited.getBoolean("shardListCreated", false);
		// The flag is written together with the zeros, so later launches skip this block and do
		// not reset visited shards back to 0.
		if (!shardListCreated)
		{
			// Seeds keys shard_id_0 through shard_id_320 with 0, so later reads find an explicit
			// value.
			for (int i=0; i < 321; i++)
			{
				shared_skyshardsVisited_editor.putInt("shard_id_"+i, 0);
			}
			shared_skyshardsVisited_editor.putBoolean("shardListCreated", true);
			shared_skyshardsVisited_editor.apply();
		}
		
		
		setContentView(R.layout.activity_fraction_choice);

	}

	@Override
    public void onStart() {
        EasyTracker.getInstance().activityStart(this);
        super.onStart();
    }

	/**
	 * The faction handlers differ only in the number, which is saved to preferences for
	 * FactionSpecifics and Region to read and also passed as the FactionSelected extra.
	 */
	public void faction1Chosen(View v) {
		Intent activity2Intent = new Intent(FactionChoice.this, RegionListView.class);
		activity2Intent.putExtra("FactionSelected", 1);
		prefWrite("FactionChosen", 1);
		startActivity(activity2Intent);
		}
	
	public void faction2Chosen(View v) {
		Intent activity2Intent = new Intent(FactionChoice.this, RegionListView.class);
		activity2Intent.putExtra("FactionSelected", 2);
		prefWrite("FactionChosen", 2);
		startActivity(activity2Intent);
		}
	
	public void faction3Chosen(View v) {
		Intent activity2Intent = new Intent(FactionChoice.this, RegionListView.class);
		activity2Intent.putExtra("FactionSelected", 3);
		prefWrite("FactionChosen", 3);
		startActivity(activity2Intent);
		}
	
    @Override
    public void onBackPressed()
    {
    	// The first press only shows a toast and raises the count, and the second opens the home
    	// screen without finishing this activity.
    	if (backButtonCount >= 1)
    	{
    		Intent intent = new Intent(Intent.ACTION_MAIN);
    	    intent.addCategory(Intent.CATEGORY_HOME);
    	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	    startActivity(intent);
    	}
    	else
    	{
        Toast.makeText(this, "Press the back button once again to close the application.", Toast.LENGTH_SHORT).show();
        backButtonCount++;
    	}
    }
	
    @Override
    public void onStop() {
            EasyTracker.getInstance().activityStop(this);
            super.onStop();
    }
    
	/**
	 * Creates the shared editor lazily from shared_preferences, so onCreate must have set that
	 * store first, and apply writes asynchronously.
	 */
	public static void prefWrite(String prefName, int prefVal)
	{
		if (prefeditor==null)
		{
			prefeditor = shared_preferences.edit();
		}
		prefeditor.putInt(prefName, prefVal);
		prefeditor.apply();
	}

	/**
	 * Initialises the global ImageLoader with memory and disc caching as the defaults for display
	 * calls that pass no options of their own.
	 */
	public static void initUIL()
	{
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();

		

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.defaultDisplayImageOptions(defaultOptions)
		.build();

		ImageLoader.getInstance().init(config);
	
	}	

	/**
	 * For each index a of the region id array, sums the stored visited values of every shard whose
	 * region id equals a; for example, two shards in region 2 holding 1 and 0 give
	 * regVisitedShards[2] = 1.
	 */
	public static void initVisitedShardCounter() {
	//initialize counter for how many skyshards visited in each region
	int[] shardIdArray = context.getResources().getIntArray(R.array.shardId_array);
	int[] shardRegionIdArray = context.getResources().getIntArray(R.array.shardRegionId_array);
	int[] regionIdArray = context.getResources().getIntArray(R.array.regionId_array);
	
	
	for (int a = 0; a < regionIdArray.length; a++)
	{
		int counter = 0;
		for (int i=0; i < shardRegionIdArray.length; i++)
			{
		        // The shard arrays are parallel, so index i of shardRegionIdArray gives the region
		        // of shardIdArray[i].
		        if (shardRegionIdArray[i] == a) { counter += shared_skyshardsVisited.getInt("shard_id_"+shardIdArray[i], 0); }
			}

		Log.d("1", "a "+a);
        Log.d("2", "counter " + counter);
		regVisitedShards [a] = counter;
	}
	}
	
	
}
