/*
 * Shows the chalisa in the shared page layout's title and text views, both filled from string
 * resources.
 */
package com.gallavo.chalisa;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.gallavo.saiaarti.R;

/**
 * The chalisa.
 */
public class Chalisha extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the lookups, or findViewById returns null.
		setContentView(R.layout.page);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.chalisa_title);
		((TextView) findViewById(R.id.tv_text)).setText(R.string.chalisa_text);
	}
}
