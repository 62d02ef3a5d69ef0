/*
 * Shows the mantra in the shared page layout's title and text views.
 */
package com.gallavo.mantra;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.gallavo.saiaarti.R;

/**
 * The mantra.
 */
public class Mantra extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the lookups, since findViewById searches only the inflated layout.
		setContentView(R.layout.page);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.mantra_title);
		((TextView) findViewById(R.id.tv_text)).setText(R.string.mantra_text);
	}
}
