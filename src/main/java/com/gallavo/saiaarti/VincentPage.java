/*
 * Shows the about page in the shared page layout's title and text views, from string resources.
 */
package com.gallavo.saiaarti;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * About the company.
 */
public class VincentPage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede the lookups, or they find no views.
		setContentView(R.layout.page);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.vincent_title);
		((TextView) findViewById(R.id.tv_text)).setText(R.string.vincent_text);
	}
}
