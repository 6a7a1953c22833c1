/*
 * Shows the skyshards of one region. It reads the region id and name from the launching intent,
 * heads the screen with the name and faction icon, and fills the list through ShardListAdapter
 * with Shard.myShards for that id. A button opens RegMapViewM for the same region, and Back
 * returns to RegionListView instead of using the default back navigation.
 */
package ge.slhr.skyshardmap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class ShardListView extends Activity
{

	private ListView ShardList;
	
	int SelectedRegionId;
	String SelectedRegionName;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Log.d("SLV-1","on Create");

		this.setContentView(R.layout.activity_shard_list_view);

		Intent intent = getIntent();
		//intent did not return null
		if(intent != null)
		{
			// A missing extra gives region id 0, which matches only shards whose region id is 0.
			this.SelectedRegionId = intent.getIntExtra("SelectedRegionId",0);
			this.SelectedRegionName = intent.getStringExtra("SelectedRegionName");
			Log.d("SLV-2","SelectedRegionId "+SelectedRegionId);
		}        

		final TextView regionNameHeader= (TextView) findViewById(R.id.regionListHeaderNameTxt);
		final ImageView factionIcoL = (ImageView) findViewById(R.id.shardListFactionIconLeft);

		//set font for region name
		regionNameHeader.setTypeface(FactionChoice.font1);
		regionNameHeader.setTextColor(FactionSpecifics.color);

		Log.d("SLV-3","getRegionName "+SelectedRegionName);
		regionNameHeader.setText(SelectedRegionName);

		factionIcoL.setImageResource(FactionSpecifics.iconId(ShardListView.this));

		ShardListAdapter adapter = new ShardListAdapter(
				this, R.layout.shardlist_item_row, Shard.myShards(this,SelectedRegionId));

		ShardList = (ListView) findViewById(R.id.ShardList);
		ShardList.setAdapter(adapter);

		ShardList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);


		ImageButton regMapBtn = (ImageButton) findViewById(R.id.regMapBtn);

		regMapBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				//launches map activity
				Intent intent = new Intent(ShardListView.this, RegMapViewM.class);

				// The map activity receives the region under the key "SelectedRegion", not
				// "SelectedRegionId".
				intent.putExtra("SelectedRegion", SelectedRegionId);

				startActivity(intent);

			}
		});
		
	}

	
	
	
	@Override
	public void onStart() 
	{
	    // Analytics tracking of this screen starts before the platform's onStart and stops after
	    // onStop.
	    EasyTracker.getInstance().activityStart(this);
	    super.onStart();
	}
	
	@Override
	public void onStop() 
	{
	    super.onStop();
	    EasyTracker.getInstance().activityStop(this);
	}

	
	@Override
	public void onBackPressed() {
		// Starts RegionListView explicitly and finishes this activity so that it does not stay on
		// the back stack.
		Intent intent = new Intent(this, RegionListView.class);
		startActivity(intent);
		finish();
	}

}
