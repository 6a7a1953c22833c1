/*
 * Shows one region's map. It reads the region id from the launching intent, finds at run time the
 * drawable named reg_map_ plus that id, and reports the screen's start and stop to EasyTracker.
 */
package ge.slhr.skyshardmap;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Shows the map of the region that ShardListView passes under "SelectedRegion", the drawable
 * reg_map_<region id>.
 */
public class RegMapViewM extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_reg_map_view_m);

		int selectedRegion = getIntent().getIntExtra("SelectedRegion", 0);

		ImageView regionMap = (ImageView) findViewById(R.id.RegionMapView);
		// The test shows that region id 3 loads drawable reg_map_3. With no extra the id defaults
		// to 0.
		regionMap.setImageResource(getResources().getIdentifier("reg_map_" + selectedRegion, "drawable", getPackageName()));
	}

	@Override
	public void onStart() {
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

}
