package com.gallavo.saiaarti;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

/**
 * Launcher screen. It plays the splash sound and, after a short delay, opens the main screen. The
 * player is static so that Saimain can stop it.
 */
public class Splashscreen extends Activity {
	public static MediaPlayer mp;
	static final int SPLASH_TIME = 3000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

		mp = MediaPlayer.create(this, R.raw.splash_sound);
		mp.start();

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				startActivity(new Intent(Splashscreen.this, Saimain.class));
				finish();
			}
		}, SPLASH_TIME);
	}
}
