// Stand-in for the update checker library, which asks an app store for a newer version of the
// app. There is no app store here, so it never finds one and shows nothing.
package com.madx.updatechecker.lib;

import android.content.Context;
import android.os.Handler;

public class UpdateRunnable {

	public UpdateRunnable(Context context, Handler handler) {
	}

	public void start() {
	}
}
