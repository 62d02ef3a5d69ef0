// Stand-in for the old ad SDK's banner view (an ad service, not rebuilt here): a plain empty view
// of the banner's size. With no ad service, loadAd loads nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density),
				(int) (size.height * density)));
	}

	public void loadAd(AdRequest request) {
	}
}
