/*
 * Shows the Sai Dham description in the shared page layout's title and text views.
 */
package com.gallavo.saiaarti;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * About Sai Dham.
 */
public class AboutSaiDham extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede the lookups, or findViewById returns null.
		setContentView(R.layout.page);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.about_saidham_title);
		((TextView) findViewById(R.id.tv_text)).setText(R.string.about_saidham_text);
	}
}
