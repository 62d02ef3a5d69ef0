package com.gallavo.common;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog the screens fill with their own layouts, such as the rating dialog.
 */
public class CustomizeDialog extends Dialog {

	public CustomizeDialog(Context context) {
		super(context);
	}
}
