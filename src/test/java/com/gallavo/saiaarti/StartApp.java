package com.gallavo.saiaarti;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: runs the app under Robolectric, its host here, from the manifest's launcher, and
 * prints what the main screen shows. Not part of the test run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/** Starts the screen that an intent names, as the host does. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> start(Intent intent) throws Exception {
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Starts the launcher, lets the splash run its course and starts the screen it opens. */
	static ActivityController<Saimain> launch() throws Exception {
		// The host's media knows no sound until it is told that the splash sound exists.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Context app = RuntimeEnvironment.getApplication();
		Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(
				app.getPackageName())).get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Splashscreen.SPLASH_TIME));
		return start(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void start() throws Exception {
		Saimain main = launch().get();
		System.out.println("Main screen: "
				+ ((TextView) main.findViewById(R.id.headertxt)).getText());
		ListView gods = main.findViewById(R.id.lv_AartiList);
		for (int i = 0; i < gods.getCount(); i++) {
			System.out.println("  god list: " + gods.getItemAtPosition(i));
		}
	}
}
