/*
 * Drives the app end to end under Robolectric. Each test launches FactionChoice through the
 * package's launch intent and clicks views. It then takes the intent that screen started and
 * builds the next activity from it, so extras flow as they do in the app: faction choice, region
 * list, shard list, then details or map. Visited flags are read straight from the shared
 * preferences file. Texts, counts and shard keys asserted here depend on the app's bundled region
 * and shard data.
 */
package ge.slhr.skyshardmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SkyshardMapTest {

	/**
	 * Faction numbers 1 to 3 map to index faction minus 1; faction 2, for example, clicks
	 * factionChoicefaction2.
	 */
	private static final int[] FACTION_BUTTONS =
			{R.id.factionChoicefaction1, R.id.factionChoicefaction2, R.id.factionChoicefaction3};

	/** The app keeps these in statics; a new test is a first launch of a new process. */
	@Before
	public void firstLaunch() {
		// Static fields survive from one test to the next in the same JVM. Clearing them makes
		// each launch behave like a fresh process, so preferences and cached regions are looked up
		// again.
		FactionChoice.shared_preferences = null;
		FactionChoice.prefeditor = null;
		FactionChoice.shared_skyshardsVisited = null;
		FactionChoice.shared_skyshardsVisited_editor = null;
		Region.myRegs = null;
		// The loader is a process-wide singleton, so it is destroyed to let the next launch
		// initialise it again.
		if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
	}

	/** Starts the activity that the launcher starts. */
	private FactionChoice launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("ge.slhr.skyshardmap");
		// This fails if the manifest's launcher entry is not FactionChoice.
		assertEquals(FactionChoice.class.getName(), launcher.getComponent().getClassName());
		// setup() runs the activity through create, start and resume, so its views exist and click
		// listeners are set.
		return Robolectric.buildActivity(FactionChoice.class, launcher).setup().get();
	}

	/**
	 * getNextStartedActivity removes and returns the oldest recorded start, so each call consumes
	 * one intent; with none recorded, the null intent fails on getComponent.
	 */
	private <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private RegionListView chooseFaction(int faction) {
		FactionChoice choice = launch();
		choice.findViewById(FACTION_BUTTONS[faction - 1]).performClick();
		return next(choice, RegionListView.class);
	}

	private View row(Activity screen, int listId, int position) {
		// Idling the main looper lets the ListView lay out its rows; getChildAt returns only rows
		// that were laid out.
		shadowOf(Looper.getMainLooper()).idle();
		return ((ListView) screen.findViewById(listId)).getChildAt(position);
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private ShardListView openRegion(RegionListView regions, int position) {
		ListView list = (ListView) regions.findViewById(R.id.RegionList);
		// The row's position is passed as both the position and the id.
		list.performItemClick(row(regions, R.id.RegionList, position), position, position);
		return next(regions, ShardListView.class);
	}

	private int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	private SharedPreferences visited() {
		// This uses the same file name and mode the app writes with, so the test sees the app's
		// commits.
		return RuntimeEnvironment.getApplication().getSharedPreferences("skyshardmap_skyshardsVisited", Context.MODE_PRIVATE);
	}

	@Test
	public void launchShowsFactionsAndSeedsShardFlagsOnce() {
		FactionChoice choice = launch();
		View screen = choice.getWindow().getDecorView();
		assertEquals("Aldmeri", text(screen, R.id.factionChoicefaction1));
		assertEquals("Daggerfall", text(screen, R.id.factionChoicefaction2));
		assertEquals("Ebonheart", text(screen, R.id.factionChoicefaction3));
		// Seeding creates keys shard_id_0 to shard_id_320, 321 flags in all, each set to 0.
		assertTrue(visited().getBoolean("shardListCreated", false));
		assertEquals(0, visited().getInt("shard_id_0", -1));
		assertEquals(0, visited().getInt("shard_id_320", -1));
		assertFalse(visited().contains("shard_id_321"));

		// commit writes synchronously. A second launch must keep the 1, which shows that seeding
		// does not run again once shardListCreated is set.
		visited().edit().putInt("shard_id_5", 1).commit();
		launch();
		assertEquals(1, visited().getInt("shard_id_5", -1));
	}

	@Test
	public void eachFactionButtonStoresChoiceAndOpensRegionList() {
		// Each pass relaunches, and the stored choice is overwritten with 1, 2 and then 3.
		for (int faction = 1; faction <= 3; faction++) {
			FactionChoice choice = launch();
			choice.findViewById(FACTION_BUTTONS[faction - 1]).performClick();
			assertEquals(faction, FactionChoice.shared_preferences.getInt("FactionChosen", 0));
			Intent started = shadowOf(choice).getNextStartedActivity();
			assertEquals(RegionListView.class.getName(), started.getComponent().getClassName());
			assertEquals(faction, started.getIntExtra("FactionSelected", 0));
		}
	}

	@Test
	public void backOnFactionScreenWarnsThenGoesHome() {
		FactionChoice choice = launch();
		choice.onBackPressed();
		assertEquals("Press the back button once again to close the application.",
				ShadowToast.getTextOfLatestToast());
		// The first back press only shows a toast and starts nothing.
		assertNull(shadowOf(choice).getNextStartedActivity());

		choice.onBackPressed();
		Intent home = shadowOf(choice).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void regionListShowsChosenFactionRegions() {
		RegionListView regions = chooseFaction(2);
		TextView name = (TextView) regions.findViewById(R.id.factionNameTxt);
		assertEquals("Daggerfall", name.getText().toString());
		assertEquals(regions.getColor(R.color.DaggerfallColor), name.getCurrentTextColor());
		assertEquals(R.drawable.daggerfall_head, resId(((ImageView) regions.findViewById(R.id.factionIconLeft)).getDrawable()));
		assertEquals(R.drawable.daggerfall_head, resId(((ImageView) regions.findViewById(R.id.factionIconRight)).getDrawable()));

		assertEquals(2, ((ListView) regions.findViewById(R.id.RegionList)).getCount());
		View first = row(regions, R.id.RegionList, 0);
		assertEquals("Grey Harbour", text(first, R.id.regionNameTxt));
		// The count reads as a leading space, then visited over total.
		assertEquals(" 0/3", text(first, R.id.shardQntyTxt));
		View second = row(regions, R.id.RegionList, 1);
		assertEquals("Thornwood", text(second, R.id.regionNameTxt));
		assertEquals(" 0/2", text(second, R.id.shardQntyTxt));
	}

	@Test
	public void openRegionListsItsShards() {
		ShardListView shards = openRegion(chooseFaction(1), 1);
		assertEquals("Willow Isle", text(shards.getWindow().getDecorView(), R.id.regionListHeaderNameTxt));
		assertEquals(2, ((ListView) shards.findViewById(R.id.ShardList)).getCount());
		assertEquals("Under the great willow", text(row(shards, R.id.ShardList, 0), R.id.shardHintTxt));
		assertEquals("By the ferry landing", text(row(shards, R.id.ShardList, 1), R.id.shardHintTxt));
	}

	@Test
	public void markShardVisitedAndCountItInItsRegionOnly() {
		// The first shard of faction 3's first region is stored under shard_id_40.
		ShardListView shards = openRegion(chooseFaction(3), 0);
		View toggle = row(shards, R.id.ShardList, 0).findViewById(R.id.shardToggleBtn);
		assertEquals(R.drawable.unchecked, resId(toggle.getBackground()));

		// One click checks the toggle, stores 1 and swaps in the faction-specific checked
		// drawable.
		toggle.performClick();
		assertTrue(((ToggleButton) toggle).isChecked());
		assertEquals(1, visited().getInt("shard_id_40", -1));
		assertEquals(R.drawable.checked_eb, resId(toggle.getBackground()));

		// Fetching the row again idles the looper first, so pending list work runs before the next
		// click. The flag cycles 1, 0, then 1 again below.
		row(shards, R.id.ShardList, 0).findViewById(R.id.shardToggleBtn).performClick();
		assertEquals(0, visited().getInt("shard_id_40", -1));
		assertEquals(R.drawable.unchecked, resId(toggle.getBackground()));

		row(shards, R.id.ShardList, 0).findViewById(R.id.shardToggleBtn).performClick();
		// Back starts a new region list, which recounts from preferences: 1 of 3 in the touched
		// region and 0 of 2 in the other.
		shards.onBackPressed();
		RegionListView regions = next(shards, RegionListView.class);
		assertEquals(" 1/3", text(row(regions, R.id.RegionList, 0), R.id.shardQntyTxt));
		assertEquals(" 0/2", text(row(regions, R.id.RegionList, 1), R.id.shardQntyTxt));
	}

	@Test
	public void hintOpensShardDetailsWithItsMap() throws InterruptedException {
		ShardListView shards = openRegion(chooseFaction(1), 0);
		// The click goes to the hint text inside the row, not to the row itself.
		row(shards, R.id.ShardList, 2).findViewById(R.id.shardHintTxt).performClick();
		ShardDetailsView details = next(shards, ShardDetailsView.class);
		View screen = details.getWindow().getDecorView();
		assertEquals("On the cliff above the bay", text(screen, R.id.shardDetailsHint));
		assertEquals("Follow the goat track up from the beach.", text(screen, R.id.shardDetailsDesc));
		assertEquals("Bayside Wayshrine", text(screen, R.id.shardWayshrineTxt));

		ImageView map = (ImageView) details.findViewById(R.id.shardMap);
		// The image loads off the main thread. The loop polls up to 100 times at 50 ms, about 5
		// seconds, idling the looper so the posted display can run.
		for (int i = 0; i < 100 && map.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(map.getDrawable());
	}

	@Test
	public void mapButtonShowsRegionMap() {
		ShardListView shards = openRegion(chooseFaction(2), 1);
		shards.findViewById(R.id.regMapBtn).performClick();
		RegMapViewM map = next(shards, RegMapViewM.class);
		// The region at position 1 for faction 2 maps to reg_map_3, so the map id is the region's
		// id, not its list position.
		assertEquals(R.drawable.reg_map_3, resId(((ImageView) map.findViewById(R.id.RegionMapView)).getDrawable()));
	}

	@Test
	public void backGoesShardListToRegionListToFactionChoice() {
		RegionListView regions = chooseFaction(1);
		ShardListView shards = openRegion(regions, 0);
		// Back both finishes the screen and explicitly starts the previous one, which next() then
		// checks.
		shards.onBackPressed();
		assertTrue(shards.isFinishing());
		next(shards, RegionListView.class);

		regions.onBackPressed();
		assertTrue(regions.isFinishing());
		next(regions, FactionChoice.class);
	}

	@Test
	public void factionChangeRebuildsCachedRegions() {
		// @Before runs once per test, so regions cached for faction 1 are still in the static
		// fields when faction 3 is chosen and must be rebuilt.
		chooseFaction(1);
		RegionListView regions = chooseFaction(3);
		assertEquals(2, ((ListView) regions.findViewById(R.id.RegionList)).getCount());
		assertEquals("Ashen Marsh", text(row(regions, R.id.RegionList, 0), R.id.regionNameTxt));
		assertEquals("Basalt Ridge", text(row(regions, R.id.RegionList, 1), R.id.regionNameTxt));
	}
}
