package com.gallavo.saiaarti;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * About the god chosen on the menu screen, whose name it shows as its title.
 */
public class AboutGod extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page);
		((TextView) findViewById(R.id.tv_title)).setText(SampleActivity.aboutGodName);
		((TextView) findViewById(R.id.tv_text)).setText(R.string.about_god_text);
	}
}
