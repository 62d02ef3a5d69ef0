/*
 * Robolectric tests of the launcher path and of the main screen, Saimain. Each test starts from
 * StartApp.launch, which runs the splash for its full delay and then builds the screen it opened.
 * The controller drives later lifecycle steps, and idle moves the main looper's clock so that
 * posted timers fire. Saimain keeps the chosen god in static fields that outlive a single screen,
 * so tests set those fields before acting and read them afterwards. The static helpers idle and
 * text are also used by SampleActivityTest.
 */
package com.gallavo.saiaarti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallavo.common.Common;
import com.google.ads.AdView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start and the main screen, reached from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class SaimainTest {
	/**
	 * Gives each test a fresh directory that JUnit deletes afterwards; only the deleteDirectory
	 * test uses it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Kept so that tests can pause, resume, stop and destroy the same screen the setup built.
	 */
	private ActivityController<Saimain> controller;
	private Saimain main;

	@Before
	public void setUp() throws Exception {
		controller = StartApp.launch();
		main = controller.get();
	}

	/**
	 * Runs every task that falls due within the next millis of looper time; idle(0) runs only work
	 * that is already due, such as work posted from another thread during a sleep.
	 */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Throws ClassCastException if the view is not a TextView.
	 */
	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/**
	 * Consumes the next started intent, so a second call returns the one after it; with none
	 * started this throws NullPointerException.
	 */
	private String startedScreen() {
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	private ShadowApplication app() {
		return shadowOf(main.getApplication());
	}

	@Test
	public void startPlaysTheSoundAndOpensTheMainScreen() {
		// Launch gives the sound a 1000 ms length and waits 3000 ms on the splash, so playback has
		// already finished.
		assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED,
				shadowOf(Splashscreen.mp).getState());
		assertEquals(main.getString(R.string.hinditxt), text(main.findViewById(R.id.headertxt)));
	}

	@Test
	public void mainScreenShowsHeaderAnimationAndBannerAndListens() {
		assertNull(main.getActionBar());
		assertNotNull(Common.textTypeFace);
		assertNotSame(Typeface.DEFAULT, ((TextView) main.findViewById(R.id.headertxt)).getTypeface());
		assertTrue(((AnimationDrawable) main.findViewById(R.id.img_god).getBackground()).isRunning());
		assertTrue(((LinearLayout) main.findViewById(R.id.llFooter)).getChildAt(0) instanceof AdView);
		// The finish receiver must be registered here; the back and home tests check that it is
		// gone later.
		assertTrue(app().hasReceiverForIntent(new Intent(Saimain.FINSIH_ACTION)));
	}

	/**
	 * Replaces any hierarchy listener already set on relparent and records each child that is
	 * added or removed.
	 */
	private void watchFlowers(final List<View> added, final List<View> removed) {
		((RelativeLayout) main.findViewById(R.id.relparent)).setOnHierarchyChangeListener(
				new ViewGroup.OnHierarchyChangeListener() {
					public void onChildViewAdded(View parent, View child) {
						added.add(child);
					}

					public void onChildViewRemoved(View parent, View child) {
						removed.add(child);
					}
				});
	}

	@Test
	public void bothTimersDropFlowersAndRemoveThemWhenTheyHaveFallen() throws Exception {
		// The host runs each fall to its end at once; the flowers of setup may be gone already.
		List<View> fallen = new ArrayList<View>();
		// Only removals are kept, because a flower is removed once its fall is over.
		watchFlowers(new ArrayList<View>(), fallen);
		View centred = null, plain = null;
		// Polls at most 50 times at 100 ms of real time, about 5 s in all; the sleep lets
		// wall-clock timers run, and idle(0) runs what they posted. The loop stops as soon as both
		// kinds have been seen.
		for (int wait = 0; wait < 50 && (centred == null || plain == null); wait++) {
			Thread.sleep(100);
			idle(0);
			// Rescans the whole list on each pass, so the last flower of each kind wins.
			for (View flower : fallen) {
				// getRule gives 0 when CENTER_HORIZONTAL is not set and a non-zero value when it
				// is.
				if (((RelativeLayout.LayoutParams) flower.getLayoutParams())
						.getRule(RelativeLayout.CENTER_HORIZONTAL) != 0) {
					centred = flower;
				} else {
					plain = flower;
				}
			}
		}
		// If either kind never fell within the 50 polls, its variable is still null and this
		// throws; a positive translation means the flower moved down.
		assertTrue(centred.getTranslationY() > 0);
		assertTrue(plain.getTranslationY() > 0);
		// A plain flower is 60 dp wide in pixels, truncated: density 1.5 gives 90, density 1.0
		// gives 60.
		assertEquals((int) (60 * main.getResources().getDisplayMetrics().density),
				plain.getLayoutParams().width);
	}

	/**
	 * Fails at once if the info button does not show a dialog.
	 */
	private Dialog openInfo() {
		main.findViewById(R.id.btninfo).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void infoDialogButtons() {
		// Each button dismisses the dialog, so it is reopened before the next button is tried.
		Dialog dialog = openInfo();
		assertEquals("Please Select", text(dialog.findViewById(R.id.tv_name_lang)));
		assertEquals("Download All Aarties", text(dialog.findViewById(R.id.btn_eng)));
		dialog.findViewById(R.id.btn_eng).performClick();
		assertFalse(dialog.isShowing());
		// btn_eng starts no screen.
		assertNull(shadowOf(main).getNextStartedActivity());

		dialog = openInfo();
		dialog.findViewById(R.id.btn_hindi).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(VincentPage.class.getName(), startedScreen());

		dialog = openInfo();
		dialog.findViewById(R.id.btncloselang).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void promoBannerTurnsOpensAddressesAndCloses() {
		// Starting the screen may already run the host's clock past the first turns.
		View banner = main.findViewById(R.id.llout2);
		// llout1 and llout take turns every 5 s inside the banner, llout2; which one shows first
		// depends on how far setup already ran the clock.
		View first = main.findViewById(R.id.llout1), second = main.findViewById(R.id.llout);
		idle(5000);
		assertEquals(View.VISIBLE, banner.getVisibility());
		int firstShown = first.getVisibility();
		// For example, if llout1 is visible at this point, llout must be gone; 5 s later the two
		// swap.
		assertEquals(firstShown == View.VISIBLE ? View.GONE : View.VISIBLE, second.getVisibility());
		idle(5000);
		assertEquals(firstShown == View.VISIBLE ? View.GONE : View.VISIBLE, first.getVisibility());
		assertEquals(firstShown, second.getVisibility());
		// After two pause and resume cycles, one click on cross1 must still keep the banner hidden
		// for the 10 s that follow.
		controller.pause().resume().pause().resume();
		main.findViewById(R.id.cross1).performClick();
		idle(10000);
		assertEquals(View.GONE, banner.getVisibility());

		// A fresh pause and resume brings the banner back within 5 s.
		controller.pause().resume();
		idle(5000);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Each check consumes one started intent, so the clicks and the checks must stay in this
		// order.
		main.findViewById(R.id.icomplt).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.icompete.AIPMT",
				shadowOf(main).getNextStartedActivity().getDataString());
		main.findViewById(R.id.eyewitness).performClick();
		assertEquals("http://www.newsportal.example/",
				shadowOf(main).getNextStartedActivity().getDataString());
		// cross is the banner's second close button and hides it just as cross1 does.
		main.findViewById(R.id.cross).performClick();
		idle(10000);
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void menuButtonOpensTheMenu() {
		main.findViewById(R.id.btnmenu).performClick();
		assertEquals(SampleActivity.class.getName(), startedScreen());
	}

	@Test
	public void godListRowClickStoresTheGodAndOpensTheMenu() {
		// Set to -1 so that reading 0 afterwards proves the click wrote it.
		Saimain.aartiNo = -1;
		ListView list = main.findViewById(R.id.lv_AartiList);
		assertEquals("Lord Sai baba", text(list.getChildAt(0).findViewById(R.id.tv_god)));
		shadowOf(list).performItemClick(0);
		assertEquals(0, Saimain.aartiNo);
		// Row 0's image carries its drawable id as its tag, and that tag becomes imageGodID.
		assertEquals(R.drawable.sairam, Saimain.imageGodID);
		assertEquals("Lord Sai baba", Saimain.textGodName);
		assertEquals(SampleActivity.class.getName(), startedScreen());
	}

	@Test
	public void godListRowWithoutTagOnlyChangesTheNumber() {
		// Sentinel values that the untagged row must leave untouched.
		Saimain.imageGodID = 7;
		Saimain.textGodName = "before";
		// A freshly inflated row has never been tagged, and it is passed with a null parent, so
		// this path must not need either.
		View row = LayoutInflater.from(main).inflate(R.layout.god_row, null);
		main.onItemClick(null, row, 3, 3);
		assertEquals(3, Saimain.aartiNo);
		assertEquals(7, Saimain.imageGodID);
		assertEquals("before", Saimain.textGodName);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void homeOpensTheSplashAndFinishes() throws Exception {
		main.findViewById(R.id.btnhome).performClick();
		assertEquals(Splashscreen.class.getName(), startedScreen());
		assertTrue(main.isFinishing());

		// Destroying the screen must unregister the finish receiver.
		controller.pause().stop().destroy();
		assertFalse(app().hasReceiverForIntent(new Intent(Saimain.FINSIH_ACTION)));
		// The short sleep and idle flush anything still pending; after that, 2.1 s of real time
		// must add no flower, showing the drop timers were stopped.
		Thread.sleep(50);
		idle(0);
		List<View> flowers = new ArrayList<View>();
		watchFlowers(flowers, new ArrayList<View>());
		Thread.sleep(2100);
		idle(0);
		assertTrue(flowers.isEmpty());
	}

	@Test
	public void backFinishesAndBroadcastsFinish() {
		View banner = main.findViewById(R.id.llout2);
		// Hidden first, so the final check shows that no timer shows it again after destroy.
		banner.setVisibility(View.GONE);
		main.onBackPressed();
		assertTrue(main.isFinishing());
		Intent sent = app().getBroadcastIntents().get(0);
		assertEquals(Saimain.FINSIH_ACTION, sent.getAction());
		// The receiver acts only on this extra; the next test sends the action without it.
		assertEquals("ACTION.FINISH", sent.getStringExtra("FINISH"));
		idle(0);
		// Once the broadcast is delivered, no receiver is left for the action.
		assertFalse(app().hasReceiverForIntent(sent));
		controller.pause().stop().destroy();
		idle(10000);
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void finishBroadcastWithoutExtraIsIgnored() {
		// Without the FINISH extra, the screen neither finishes nor unregisters.
		main.sendBroadcast(new Intent(Saimain.FINSIH_ACTION));
		idle(0);
		assertFalse(main.isFinishing());
		assertTrue(app().hasReceiverForIntent(new Intent(Saimain.FINSIH_ACTION)));
	}

	@Test
	public void leavingStopsTheSplashSound() {
		// The player is the static one the splash created, so pausing the main screen stops it.
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(Splashscreen.mp).getState());
	}

	@Test
	public void deleteDirectoryDeletesANestedTree() throws Exception {
		// Builds a tree two levels deep with a file at each end, so the deletion has to recurse.
		File top = tmp.newFolder("top");
		new File(top, "a/b").mkdirs();
		new File(top, "a/b/c.txt").createNewFile();
		new File(top, "d.txt").createNewFile();
		assertTrue(main.deleteDirectory(top));
		assertFalse(top.exists());
	}
}
