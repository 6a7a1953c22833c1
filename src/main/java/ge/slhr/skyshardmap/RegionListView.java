/*
 * Lists the regions of the chosen faction under a header that shows the faction's name and two
 * icons, and opens ShardListView for a tapped region. onCreate first refreshes FactionSpecifics,
 * then makes sure Region.myRegs is built for the current faction before passing it to
 * RegionListAdapter. Back starts a new FactionChoice and finishes this screen.
 */
package ge.slhr.skyshardmap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class RegionListView extends Activity {

	private ListView RegionList;
	int factionChosen;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_region_list_view);
		
		//Set up some logo assets:
		TextView FactionName = (TextView)findViewById(R.id.factionNameTxt);
		ImageView FactionIcoL = (ImageView)findViewById(R.id.factionIconLeft);
		ImageView FactionIcoR = (ImageView)findViewById(R.id.factionIconRight);
		
		// iconId runs first because it is the only call that re-reads the saved faction; the later
		// calls then see that value, and initFactionSpecifics sets all three fields together.
		FactionSpecifics.iconId (this);
		FactionSpecifics.factionName (this);
		FactionSpecifics.color (this);
		FactionSpecifics.initFactionSpecifics(this);
		FactionName.setTypeface(FactionChoice.font1);		
		FactionName.setTextColor(FactionSpecifics.color);
		FactionName.setText(FactionSpecifics.factionName);
		FactionIcoL.setImageResource(FactionSpecifics.iconId);
		FactionIcoR.setImageResource(FactionSpecifics.iconId);
		
		// The cached region list outlives this screen, so it is rebuilt when absent and also when
		// its first region belongs to a different faction than the saved one, for example after
		// choosing faction 2 when faction 1 was viewed last; this check needs the list to hold at
		// least one region.
		factionChosen = FactionChoice.shared_preferences.getInt("FactionChosen", 0);
		if (Region.myRegs == null)
		{
			Region.myRegs(this);
		}
		if (factionChosen !=Region.myRegs[0].regionFactionId)
		{
			Region.myRegs(this);
		}
		
		//Init Region List
		final RegionListAdapter adapter = new RegionListAdapter(this, R.layout.regionlist_item_row, Region.myRegs);
	    
	    RegionList = (ListView)findViewById(R.id.RegionList);
	    RegionList.setAdapter(adapter);
	    
	    RegionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id){
	            
	        	Log.d("RLV-1", "position " + position);
	        	// The adapter's items are the same Region objects as myRegs, so the position maps
	        	// directly to a region, whose name and id go to ShardListView as extras.
	        	String SelectedRegionName = adapter.getItem(position).regionName;
	        	int SelectedRegionId = adapter.getItem(position).regionId;
	        	
	        	Intent activity2Intent = new Intent(RegionListView.this, ShardListView.class);
	   			activity2Intent.putExtra("SelectedRegionName", SelectedRegionName);
	   			activity2Intent.putExtra("SelectedRegionId", SelectedRegionId);
	   			startActivity(activity2Intent);
	   			
	        }
	    });	
	}

	@Override
    public void onStart() {
        EasyTracker.getInstance().activityStart(this);
        super.onStart();
    }
	
    @Override
    public void onBackPressed()
    {
		// Starts a new FactionChoice and finishes this screen so that it is not left beneath it.
		Intent activity2Intent = new Intent(RegionListView.this, FactionChoice.class);
		startActivity(activity2Intent);
		finish();
    	
    }

    @Override
    public void onStop() {
            super.onStop();
            EasyTracker.getInstance().activityStop(this);
    }

}
