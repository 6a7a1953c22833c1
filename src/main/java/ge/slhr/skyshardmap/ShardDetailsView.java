/*
 * Shows one shard's details, all taken from intent extras. Three text views show the hint,
 * description and wayshrine strings, using the font and colour that FactionChoice and
 * FactionSpecifics keep in static fields. The map image comes from a link extra through the shared
 * ImageLoader. Start and stop are reported to EasyTracker, as on the other screens.
 */
package ge.slhr.skyshardmap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows one shard's hint, description and wayshrine, with its map image loaded from the link
 * that ShardListAdapter passes on.
 */
public class ShardDetailsView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// As in RegMapViewM, this must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_shard_details_view);

		Intent intent = getIntent();

		// Each text view shows the extra under the key beside it.
		int[] textIds = {R.id.shardDetailsHint, R.id.shardDetailsDesc, R.id.shardWayshrineTxt};
		String[] extraKeys = {"SelectedShardHint", "SelectedShardDesc", "SelectedShardWayshrine"};
		// The two arrays pair up by index, so they must keep the same length and order. The loop
		// is bounded by textIds alone.
		for (int i = 0; i < textIds.length; i++)
		{
			TextView text = (TextView) findViewById(textIds[i]);
			text.setTypeface(FactionChoice.font1);
			text.setTextColor(FactionSpecifics.color);
			text.setText(intent.getStringExtra(extraKeys[i]));
		}

		// The image loader was initialised by FactionChoice.
		ImageView shardMap = (ImageView) findViewById(R.id.shardMap);
		// The image is loaded asynchronously, so the view stays empty until the download finishes;
		// the test polls for it.
		ImageLoader.getInstance().displayImage(intent.getStringExtra("SelectedShardLink"), shardMap);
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
