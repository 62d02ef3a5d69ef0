/*
 * Shows the menu screen with a one-row god list: a tap copies the row's image tag and name into
 * Saimain's static fields and into this screen's header image and name. Text buttons open the
 * about, aarti, chalisa and mantra screens, or return to Saimain. The first back press shows a
 * rating dialog while rating_status is false, and a second press within 2000 ms exits.
 */
package com.gallavo.saiaarti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.gallavo.chalisa.Chalisha;
import com.gallavo.common.CustomizeDialog;
import com.gallavo.mantra.Mantra;

public class SampleActivity extends Activity implements AdapterView.OnItemClickListener {
	private ListView lv_AartiList;
	Button btn_rating, btn_noThanks, backtoMenu, btnHomeMenu, menuBtnArti;
	Context ctx;

	private static final String AD_UNIT_ID = "ca-app-pub-1111111111111111/1111111111";
	/**
	 * Appended to the end of the rating link's query string.
	 */
	private static final String APP_PNAME = "com.gallavo.AartiSangrah";
	private AdView adView;
	RelativeLayout main_iv_menu;
	LinearLayout ll, ll1, ll2;
	/**
	 * Set from the header name just before AboutGod starts, so it holds the most recently shown
	 * name.
	 */
	public static String aboutGodName;
	TextView tv_namegd, tvsaidham, menuAaart, menuchalisa, menumantra,
			btnmenuDiwali;
	CustomizeDialog dialogSetting;
	public static int imageAboutGodID, chkPanch = 0;
	/**
	 * ratingDialog shows the dialog only while this is false, and both dialog buttons set it to
	 * false, so the dialog appears on every first back press.
	 */
	public static boolean rating_status = false;

	ImageView imageGod;

	String[] god_Name = new String[] { "Lord Shri Ganesha" };
	int[] image_God = new int[] { R.drawable.lord_ganesh };
	String[] god_Desc = new String[] { "Known as Ganapati" };
	String[] arti_nos = new String[] { "5" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		setContentView(R.layout.menulist);

		// Create the adView
		adView = new AdView(this, AdSize.BANNER, Saimain.AD_UNIT_ID);
		// Add the adView to it
		LinearLayout footer = (LinearLayout) findViewById(R.id.llFooter);
		footer.addView(adView);
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());

		menuAaart = (TextView) findViewById(R.id.btnmenuaarti);
		menuchalisa = (TextView) findViewById(R.id.btnmenuchalisa);
		menumantra = (TextView) findViewById(R.id.btnmenumantra);
		tv_namegd = (TextView) findViewById(R.id.tv_namegd);
		btnHomeMenu = (Button) findViewById(R.id.btnhomemenu);
		backtoMenu = (Button) findViewById(R.id.backmenu);
		tvsaidham = (TextView) findViewById(R.id.tv_aboutsaidham);
		imageGod = (ImageView) findViewById(R.id.imageGod);
		// rating() makes ll1 visible, so ll1 must be looked up here first.
		ll1 = (LinearLayout) findViewById(R.id.llout1);
		lv_AartiList = (ListView) findViewById(R.id.lv_AartiList);
		lv_AartiList.setAdapter(new GodAdapter(this, god_Name, image_God));
		lv_AartiList.setOnItemClickListener(this);

		tv_namegd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The name is stored before AboutGod starts so that AboutGod finds it. finish()
				// does not end this method, so the highlight below is still applied.
				aboutGodName = tv_namegd.getText().toString();
				Log.d("aboutGodName", ">>>>>>>>>>>>>" + aboutGodName);
				startActivity(new Intent(ctx, AboutGod.class));
				finish();
				tv_namegd.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.borderhighlite));
			}
		});

		tvsaidham.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(ctx, AboutSaiDham.class));
			}
		});

		menuAaart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(ctx, Aarti.class));
			}
		});
		menuchalisa.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(ctx, Chalisha.class), 0);
			}
		});
		menumantra.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(ctx, Mantra.class), 0);
			}
		});
		backtoMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent intMain = new Intent(ctx, Saimain.class);
					startActivity(intMain);
					finish();
				} catch (Exception e) {
				}
			}
		});
		btnHomeMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Starts a fresh SampleActivity and finishes this one, which resets the header
					// image and name set by onItemClick.
					Intent intMain = new Intent(ctx, SampleActivity.class);
					startActivity(intMain);
					finish();
				} catch (Exception e) {
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			Saimain.aartiNo = position;
			TextView tv = (TextView) view.findViewById(R.id.tv_god);
			ImageView iv_god = (ImageView) view.findViewById(R.id.iv_god);
			// The tag is used both as a drawable resource id and as the saved image id. A missing
			// tag throws while unboxing, and the catch ends the update silently.
			Integer in = (Integer) iv_god.getTag();
			imageGod.setImageResource(in);
			imageGod.setTag(in);
			Saimain.imageGodID = in;
			Log.d("God Id", ">>>>>>>>>>>>>" + Saimain.imageGodID);
			Saimain.textGodName = tv.getText().toString();
			Log.d("God Name", ">>>>>>>>>>>>>" + Saimain.textGodName);
			tv_namegd.setText(Saimain.textGodName);
			Log.v("AartiSangrahActivity.aartiNo", ">>>>>onItemClick>>>>>>>>"
					+ Saimain.aartiNo);
		} catch (Exception e) {
		}
	}

	boolean doubleBackToExitPressedOnce = false;

	/**
	 * Rating is shown only while rating_status is false; any exception from building the dialog is
	 * printed and logged.
	 */
	public void ratingDialog() {
		try {

			if (SampleActivity.rating_status != true) {
				rating();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("Exception in ratingDialog function on ArtiDesc class",
					">>>>>>>>>>>" + e);
		}
	}

	public void rating() {
		dialogSetting = new CustomizeDialog(ctx);
		dialogSetting.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogSetting.setContentView(R.layout.rating_dialog);
		btn_rating = (Button) dialogSetting.findViewById(R.id.btn_rating);
		btn_noThanks = (Button) dialogSetting.findViewById(R.id.btn_noThanks);
		// The buttons are wired after show(), which still works because clicks reach the listeners
		// only through the main thread once this method has returned.
		dialogSetting.show();

		btn_rating.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ctx.startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?"
								+ "id=com.gallavo.AartiSangrah&feature=search_result#?t=W251bGwsMSwyLDEsImNvbS52aXQuQWFydGlTYW5ncmFoIl0."
								+ APP_PNAME)));
				dialogSetting.dismiss();
				rating_status = false;
			}
		});
		btn_noThanks.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogSetting.dismiss();
				rating_status = false;
			}
		});
		ll1.setVisibility(View.VISIBLE);
	}

	// First back press shows the rating dialog; a second one within 2 seconds exits
	@Override
	public void onBackPressed() {
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
			return;
		} else {
			doubleBackToExitPressedOnce = true;
			ratingDialog();
			// Clears the flag after 2000 ms: presses at 0 s and 1.5 s exit, while a press at 2.5 s
			// counts as a first press again.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;
				}
			}, 2000);
		}
	}
}
