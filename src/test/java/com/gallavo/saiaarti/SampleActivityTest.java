/*
 * Robolectric tests of the menu screen, SampleActivity, and the screens it opens. Setup follows
 * the app's own path: it launches the app, clicks the main screen's menu button and builds the
 * menu from the intent that click sent. Like the main screen, the menu writes the chosen god into
 * Saimain's static fields and keeps aboutGodName and rating_status as statics, so tests that
 * change those fields put them back or set them before they are read. The last test builds each
 * text page on its own, with no intent.
 */
package com.gallavo.saiaarti;

import static com.gallavo.saiaarti.SaimainTest.idle;
import static com.gallavo.saiaarti.SaimainTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gallavo.chalisa.Chalisha;
import com.gallavo.common.CustomizeDialog;
import com.gallavo.mantra.Mantra;
import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The menu screen, reached from the main screen's menu button, and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleActivityTest {
	private SampleActivity menu;

	/**
	 * Building from the intent Saimain actually sent gives the menu the same extras a real click
	 * would.
	 */
	@Before
	public void setUp() throws Exception {
		Saimain main = StartApp.launch().get();
		main.findViewById(R.id.btnmenu).performClick();
		menu = StartApp.<SampleActivity>start(shadowOf(main).getNextStartedActivity()).get();
	}

	/**
	 * Consumes the intent, so each check reads the next screen that was started.
	 */
	private Intent started() {
		return shadowOf(menu).getNextStartedActivity();
	}

	private void assertStarted(Class<?> screen) {
		assertEquals(screen.getName(), started().getComponent().getClassName());
	}

	private void assertStartedForResult(Class<?> screen) {
		// The chalisa and mantra buttons must use request code 0.
		ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(screen.getName(), started.intent.getComponent().getClassName());
		assertEquals(0, started.requestCode);
	}

	@Test
	public void menuShowsTheAdBanner() {
		assertTrue(((LinearLayout) menu.findViewById(R.id.llFooter)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void godNameOpensAboutGodWithThatName() throws Exception {
		// Before any god is chosen, tv_namegd shows the about_god string; the click copies it into
		// the static field that AboutGod reads in onCreate.
		menu.findViewById(R.id.tv_namegd).performClick();
		assertEquals(menu.getString(R.string.about_god), SampleActivity.aboutGodName);
		assertTrue(menu.isFinishing());
		Activity about = StartApp.start(started()).get();
		assertTrue(about instanceof AboutGod);
		assertEquals(menu.getString(R.string.about_god), text(about.findViewById(R.id.tv_title)));
	}

	@Test
	public void saiDhamAndAartiOpenTheirScreens() {
		menu.findViewById(R.id.tv_aboutsaidham).performClick();
		assertStarted(AboutSaiDham.class);
		menu.findViewById(R.id.btnmenuaarti).performClick();
		assertStarted(Aarti.class);
	}

	@Test
	public void chalisaAndMantraOpenForResult() {
		menu.findViewById(R.id.btnmenuchalisa).performClick();
		assertStartedForResult(Chalisha.class);
		menu.findViewById(R.id.btnmenumantra).performClick();
		assertStartedForResult(Mantra.class);
	}

	@Test
	public void backAndHomeButtons() {
		// backmenu returns to Saimain and finishes the menu; btnhomemenu then starts
		// SampleActivity itself.
		menu.findViewById(R.id.backmenu).performClick();
		assertStarted(Saimain.class);
		assertTrue(menu.isFinishing());
		menu.findViewById(R.id.btnhomemenu).performClick();
		assertStarted(SampleActivity.class);
	}

	@Test
	public void godListRowClickShowsTheGod() {
		// Row 0 of the menu's list is a different god from row 0 on the main screen.
		Saimain.aartiNo = -1;
		shadowOf((ListView) menu.findViewById(R.id.lv_AartiList)).performItemClick(0);
		ImageView imageGod = menu.findViewById(R.id.imageGod);
		// The click sets both the image and its tag to the row's drawable id, updates the three
		// Saimain statics and renames tv_namegd.
		assertEquals(R.drawable.lord_ganesh, shadowOf(imageGod.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.lord_ganesh, imageGod.getTag());
		assertEquals(0, Saimain.aartiNo);
		assertEquals(R.drawable.lord_ganesh, Saimain.imageGodID);
		assertEquals("Lord Shri Ganesha", Saimain.textGodName);
		assertEquals("Lord Shri Ganesha", text(menu.findViewById(R.id.tv_namegd)));
	}

	@Test
	public void godListRowWithoutTagKeepsTheGod() {
		Saimain.imageGodID = 7;
		Saimain.textGodName = "before";
		// An untagged row changes only aartiNo; the name view keeps its first text.
		menu.onItemClick(null, LayoutInflater.from(menu).inflate(R.layout.god_row, null), 2, 2);
		assertEquals(2, Saimain.aartiNo);
		assertEquals(7, Saimain.imageGodID);
		assertEquals("before", Saimain.textGodName);
		assertEquals(menu.getString(R.string.about_god), text(menu.findViewById(R.id.tv_namegd)));
	}

	/**
	 * Requires the rating dialog to be a CustomizeDialog that is showing.
	 */
	private Dialog back() {
		menu.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CustomizeDialog);
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void backOffersRatingThenSecondBackFinishes() {
		Dialog dialog = back();
		// Rating dismisses the dialog, opens the store page with a view intent, shows llout1 and
		// leaves the screen running.
		dialog.findViewById(R.id.btn_rating).performClick();
		assertFalse(dialog.isShowing());
		Intent store = started();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith(
				"https://play.google.com/store/apps/details?id=com.gallavo.AartiSangrah"));
		assertEquals(View.VISIBLE, menu.findViewById(R.id.llout1).getVisibility());
		assertFalse(menu.isFinishing());

		// After the 2 s window a back shows the dialog again.
		idle(2000);
		dialog = back();
		dialog.findViewById(R.id.btn_noThanks).performClick();
		assertFalse(dialog.isShowing());
		// Right after the no-thanks dismissal, a back finishes the screen instead of showing the
		// dialog again.
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void ratedAppShowsNoRatingDialog() {
		// Once rated, a back shows no dialog, hides llout1 and does not finish.
		SampleActivity.rating_status = true;
		try {
			menu.onBackPressed();
			assertNull(ShadowDialog.getLatestDialog());
			assertEquals(View.GONE, menu.findViewById(R.id.llout1).getVisibility());
			assertFalse(menu.isFinishing());
		} finally {
			// Reset in finally so that the static flag does not carry into later tests.
			SampleActivity.rating_status = false;
		}
	}

	/**
	 * Builds the screen directly and compares its title with a given string and its text with a
	 * resource.
	 */
	private static void assertPage(Class<? extends Activity> screen, String title, int text) {
		Activity page = Robolectric.buildActivity(screen).setup().get();
		assertEquals(title, text(page.findViewById(R.id.tv_title)));
		assertEquals(page.getString(text), text(page.findViewById(R.id.tv_text)));
	}

	@Test
	public void eachScreenShowsItsTitleAndText() {
		// Set first, because AboutGod reads it while it is being created.
		SampleActivity.aboutGodName = "Lord Shri Ganesha";
		assertPage(AboutGod.class, "Lord Shri Ganesha", R.string.about_god_text);
		assertPage(AboutSaiDham.class, menu.getString(R.string.about_saidham_title),
				R.string.about_saidham_text);
		assertPage(Aarti.class, menu.getString(R.string.aarti_title), R.string.aarti_text);
		assertPage(VincentPage.class, menu.getString(R.string.vincent_title), R.string.vincent_text);
		assertPage(Chalisha.class, menu.getString(R.string.chalisa_title), R.string.chalisa_text);
		assertPage(Mantra.class, menu.getString(R.string.mantra_title), R.string.mantra_text);
	}
}
