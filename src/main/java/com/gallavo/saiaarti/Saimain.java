/*
 * Runs the main list screen: onCreate starts a frame animation on the god image, loads a banner
 * ad, and on API 13 and later starts two timers whose tasks message two handlers that each add a
 * random flower to mRootLayout and pass it to startAnimation. A list tap stores the row's
 * position, image tag and name in static fields and opens SampleActivity. A back press broadcasts
 * FINSIH_ACTION, which queryReciver answers by finishing and unregistering itself. onResume starts
 * the self-repeating promo banner through timer(), onPause clears the handler queue and stops the
 * Splashscreen player, and onDestroy cancels the timers.
 */
package com.gallavo.saiaarti;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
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
import com.madx.updatechecker.lib.UpdateRunnable;
import com.gallavo.common.Common;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Saimain extends Activity implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	/**
	 * The same action string is sent by onBackPressed and matched by the IntentFilter in onCreate,
	 * so a change here changes both ends together.
	 */
	public static String FINSIH_ACTION = "finish.action";
	private String artiHeader;
	private ListView lv_AartiList;
	private Button btn_Ar, btn_Ch, btn_Mn;
	private Button btninfo;
	private Dialog dialogLang;
	private Context ctx;
	/**
	 * Static selection state shared across screens: SampleActivity both writes and reads these
	 * three fields, so they keep the most recent tap from either screen.
	 */
	public static int aartiNo;
	public static int imageGodID;
	public static String textGodName;

	private TextView headertxt;
	static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private AdView adView;

	ImageView ivSplashScreen;
	AnimationDrawable frameAnimation;
	LinearLayout ll, ll1, ll2;

	MediaPlayer mp;
	Runnable r;

	/**
	 * Fourteen entries that list seven drawables twice, so a random index from 0 to 13 picks each
	 * flower with chance 2/14, or 1/7.
	 */
	private int[] LEAVES = { R.drawable.flower1, R.drawable.flower2,
			R.drawable.flower3, R.drawable.flower4, R.drawable.flower5,
			R.drawable.flower6, R.drawable.flower7, R.drawable.flower1,
			R.drawable.flower2, R.drawable.flower3, R.drawable.flower4,
			R.drawable.flower5, R.drawable.flower6, R.drawable.flower7, };

	/**
	 * Display density, set only on API 13 and later; for example 2.0 gives 120 px flowers and a
	 * fall that runs 300 px past the bottom edge.
	 */
	private float mScale;
	private RelativeLayout mRootLayout;
	/**
	 * Filled by getRectSize only on API 13 and later; startAnimation reads its right and bottom
	 * edges.
	 */
	private Rect mDisplaySize = new Rect();
	/**
	 * Holds the flowers now on screen: each handler adds one, and the end listener in
	 * startAnimation removes it again.
	 */
	private ArrayList<View> mAllImageViews = new ArrayList<View>();
	String[] god_Name = new String[] { "Lord Sai baba" };
	int[] image_God = new int[] { R.drawable.sairam };
	String[] god_Desc = new String[] { "The Indian Guru" };
	String[] arti_nos = new String[] { "5" };
	ImageView image;
	/**
	 * Alternates between the two promo layouts on each banner run.
	 */
	boolean flag = false;
	Display display;
	Handler handler = new Handler();
	Point point = new Point();
	Timer flowerTimer, flowerTimer1;

	/**
	 * Runs on the Timer's own thread, so it only sends an empty message; mHandler was created with
	 * the activity on the main thread and does the view work there.
	 */
	private class ExeTimerTask extends TimerTask {
		@Override
		public void run() {
			mHandler.sendEmptyMessage(0);
		}
	}

	private class ExeTimerTask1 extends TimerTask {
		@Override
		public void run() {
			handler1.sendEmptyMessage(0);
		}
	}

	/**
	 * addView must come before getLayoutParams, because a view inflated with a null parent has no
	 * layout params until addView supplies default ones. The width and height are then set on
	 * those params.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			int viewId = new Random().nextInt(LEAVES.length);
			Drawable d = getResources().getDrawable(LEAVES[viewId]);

			ImageView imageView = (ImageView) LayoutInflater.from(
					Saimain.this).inflate(R.layout.ani_image_view, null);
			imageView.setImageDrawable(d);

			mRootLayout.addView(imageView);
			mAllImageViews.add(imageView);

			ViewGroup.LayoutParams animationLayout = imageView
					.getLayoutParams();
			animationLayout.width = (int) (60 * mScale);
			animationLayout.height = (int) (60 * mScale);

			startAnimation(imageView);
		}
	};

	/**
	 * Unlike mHandler, it sets RelativeLayout params with CENTER_HORIZONTAL before adding the
	 * view, so these flowers start from the horizontal centre rather than the left edge. The
	 * MATCH_PARENT size is then replaced with 60 * mScale on the same params object.
	 */
	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			int viewId = new Random().nextInt(LEAVES.length);
			Drawable d = getResources().getDrawable(LEAVES[viewId]);
			ImageView imageView = (ImageView) LayoutInflater.from(
					Saimain.this).inflate(R.layout.animation_img_view,
					null);

			imageView.setImageDrawable(d);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);

			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			imageView.setLayoutParams(layoutParams);

			mRootLayout.addView(imageView);
			mAllImageViews.add(imageView);

			ViewGroup.LayoutParams animationLayout = imageView
					.getLayoutParams();
			animationLayout.width = (int) (60 * mScale);
			animationLayout.height = (int) (60 * mScale);

			startAnimation(imageView);
		}
	};

	/**
	 * Every setup step sits in one try block, so an exception ends setup at that step and is logged.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mainactivity);
		try {

			new UpdateRunnable(this, new Handler()).start();

			setMultipleimages();

			// Create the adView
			adView = new AdView(this, AdSize.BANNER, AD_UNIT_ID);
			// Add the adView to it
			LinearLayout footer = (LinearLayout) findViewById(R.id.llFooter);
			footer.addView(adView);
			// Initiate a generic request to load it with an ad
			adView.loadAd(new AdRequest());

			// HONEYCOMB_MR2 is API 13. Below it only point is filled: mRootLayout stays null and
			// no timer starts, so neither flower handler ever runs.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {

				Display display = getWindowManager().getDefaultDisplay();
				display.getRectSize(mDisplaySize);

				DisplayMetrics metrics = new DisplayMetrics();
				display.getMetrics(metrics);

				mScale = metrics.density;

				mRootLayout = (RelativeLayout) findViewById(R.id.relparent);

				// Falling flower animations
				flowerTimer = new Timer();
				// The first task runs at once (delay 0). After that, flowers arrive every 3000 ms
				// from this timer and every 2000 ms from flowerTimer1.
				flowerTimer.schedule(new ExeTimerTask(), 0, 3000);
				flowerTimer1 = new Timer();
				flowerTimer1.schedule(new ExeTimerTask1(), 0, 2000);
			}

			else {
				// deprecated
				display = getWindowManager().getDefaultDisplay();
				point.x = display.getWidth();
				point.y = display.getHeight();

			}

			Common.textTypeFace = Typeface.createFromAsset(getAssets(),
					"fonts/DroidSansFallback.ttf");

			// Listeners, selectInfo and onBackPressed use ctx rather than this, so it must be set
			// before any of them can run.
			ctx = this;
			// Registered once here. The receiver unregisters itself when it finishes this
			// activity, and onDestroy unregisters it otherwise.
			registerReceiver(queryReciver, new IntentFilter(FINSIH_ACTION));
			headertxt = (TextView) findViewById(R.id.headertxt);
			Typeface face = Typeface.createFromAsset(getAssets(),
					"fonts/DroidSansFallback.ttf");
			headertxt.setTypeface(face);

			artiHeader = getResources().getString(R.string.hinditxt);
			headertxt.setText(artiHeader);

			btninfo = (Button) findViewById(R.id.btninfo);
			btninfo.setOnClickListener(infoBtnListener);

			image = (ImageView) findViewById(R.id.img_god);

			findViewById(R.id.btnhome).setOnClickListener(homeBtnListener);
			lv_AartiList = (ListView) findViewById(R.id.lv_AartiList);
			// onItemClick casts the tag of each row's iv_god to Integer, so the adapter's rows
			// must carry that tag.
			lv_AartiList.setAdapter(new GodAdapter(this, god_Name, image_God));
			lv_AartiList.setOnItemClickListener(this);
		} catch (Exception e) {
			Log.e("Exception in onCreate", ">>>>>>>>>>" + e);
		}
	}

	public void OnclickSample(View arg0) {
		Intent intsam = new Intent(this, SampleActivity.class);
		startActivity(intsam);
	}

	/**
	 * Posting the start puts it in the view's message queue, so it runs after onCreate has
	 * returned. An AnimationDrawable started directly in onCreate can stay on its first frame.
	 */
	public void setMultipleimages() {

		ivSplashScreen = (ImageView) findViewById(R.id.img_god);
		// loads the animation
		ivSplashScreen.setBackgroundResource(R.drawable.multiple_image);
		// gets the background and cast it to Animation Drawable
		frameAnimation = (AnimationDrawable) ivSplashScreen.getBackground();

		ivSplashScreen.post(new Runnable() {
			public void run() {
				// starts the animation
				if (frameAnimation != null) {
					frameAnimation.start();
				}
			}
		});
	}

	/**
	 * Drops a flower over 10 seconds with an accelerating fall, then removes it. It needs
	 * mDisplaySize.right > 0, because nextInt throws on zero.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void startAnimation(final ImageView aniView) {
		aniView.setPivotX(aniView.getWidth() / 2);
		aniView.setPivotY(aniView.getHeight() / 2);
		// A start delay of 0 to 5 ms.
		long delay = new Random().nextInt(6);

		ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1f);
		animator.setDuration(10000);
		animator.setInterpolator(new AccelerateInterpolator());
		animator.setStartDelay(delay);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			// Math.random() * 101 truncates to 0..100, so the final rotation is 50 to 150 degrees.
			// Each call creates a new listener, so every flower gets its own angle and drift.
			int angle = (int) (Math.random() * 101) + 50;
			// movex is 0 to right - 1, and the final X offset is movex - 40; with a 720 px wide
			// display that gives -40 to 679 px.
			int movex = new Random().nextInt(mDisplaySize.right);

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = ((Float) (animation.getAnimatedValue()))
						.floatValue();
				aniView.setRotation(angle * value);
				aniView.setTranslationX((movex - 40) * value);
				// The flower ends bottom + 150 * mScale below its start; for example 1280 + 150 *
				// 2.0 = 1580 px, which puts it past the screen's lower edge.
				aniView.setTranslationY((mDisplaySize.bottom + 150 * mScale)
						* value);
			}
		});
		// Removing the view at the end keeps mRootLayout and mAllImageViews from growing with
		// every flower.
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mRootLayout.removeView(aniView);
				mAllImageViews.remove(aniView);
			}
		});

		animator.start();
	}

	// Shows the promo banner every 5 seconds, alternating its two layouts
	private void timer() {

		r = new Runnable() {
			public void run() {
				// timer() runs first and reassigns r to the next pending run, so the close buttons
				// below remove that next run. Each call to timer() while a run is pending starts
				// another chain; onPause clears them all.
				timer();
				ll2 = (LinearLayout) findViewById(R.id.llout2);
				ll = (LinearLayout) findViewById(R.id.llout);
				ll1 = (LinearLayout) findViewById(R.id.llout1);
				ll2.setVisibility(View.VISIBLE);
				ll.setVisibility(View.GONE);
				ll1.setVisibility(View.GONE);
				// Starting from false, the first run shows ll1 and sets flag to true, and the
				// second run shows ll; ll2 stays visible around whichever child is shown.
				if (flag) {
					ll.setVisibility(View.VISIBLE);
					flag = false;
				} else {
					ll1.setVisibility(View.VISIBLE);
					flag = true;
				}
				ImageView i1 = (ImageView) findViewById(R.id.cross);
				i1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						handler.removeCallbacks(r);
						ll2.setVisibility(View.GONE);
						
					}
				});
				ImageView icomplt = (ImageView) findViewById(R.id.icomplt);
				icomplt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent i = new Intent(Intent.ACTION_VIEW, Uri
								.parse("https://play.google.com/store/apps/details?id=com.icompete.AIPMT"));
						startActivity(i);
					}
				});
				ImageView i2 = (ImageView) findViewById(R.id.cross1);
				i2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						handler.removeCallbacks(r);
						ll2.setVisibility(View.GONE);
					}
				});
				ImageView eyewitness = (ImageView) findViewById(R.id.eyewitness);
				eyewitness.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent i = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://www.newsportal.example/"));
						startActivity(i);
					}
				});
			}
		};
		handler.postDelayed(r, 5000);
	}

	/**
	 * Builds a new dialog on each call. Of its three buttons, only btn_hindi opens another screen
	 * (VincentPage); btn_eng and the close button just cancel.
	 */
	private void selectInfo() {
		try {
			dialogLang = new Dialog(ctx);
			dialogLang.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogLang.setContentView(R.layout.pop_up_lang);

			Button btn_DownloadAarti = (Button) dialogLang
					.findViewById(R.id.btn_eng);
			Button btn_AboutComp = (Button) dialogLang
					.findViewById(R.id.btn_hindi);

			TextView tv_name_lang = (TextView) dialogLang
					.findViewById(R.id.tv_name_lang);

			tv_name_lang.setText("Please Select");
			btn_DownloadAarti.setText("Download All Aarties");
			btn_AboutComp.setText("About Company Info");

			Button btncloselang = (Button) dialogLang
					.findViewById(R.id.btncloselang);

			btn_DownloadAarti.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogLang.cancel();
				}
			});
			btn_AboutComp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(new Intent(ctx, VincentPage.class));
					dialogLang.cancel();
				}
			});

			btncloselang.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialogLang.cancel();
				}
			});

			dialogLang.show();
		} catch (Exception e) {
			Log.e("Exception in on dailog font size",
					"<<<<<<<<<<<<<<<<" + e);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			Log.i("in list", "click");
			// SampleActivity is opened only after these static fields are set, because it reads
			// them.
			Saimain.aartiNo = position;
			TextView tv = (TextView) view.findViewById(R.id.tv_god);
			Log.i("dfdfdsf", "ghgxxxxxxxx" + tv.getText().toString());
			ImageView iv_god = (ImageView) view.findViewById(R.id.iv_god);
			// A row without a tag unboxes null into imageGodID and throws a NullPointerException,
			// which the catch logs; SampleActivity is then not opened.
			Integer in = (Integer) iv_god.getTag();
			imageGodID = in;
			textGodName = tv.getText().toString();
			Intent intSample = new Intent(ctx, SampleActivity.class);
			startActivity(intSample);

		} catch (Exception e) {
			Log.e("Exception in onItemClick", ">>>>>>>>>>" + e);
		}
	}

	@Override
	public void onClick(View v) {
		try {
			if (v == btn_Ar) {
			} else if (v == btn_Mn) {
			} else if (v == btn_Ch) {
			}
		} catch (Exception e) {
		}
	}

	public View.OnClickListener homeBtnListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				// Opens Splashscreen and finishes this screen, so back does not return here.
				Intent i = new Intent(ctx, Splashscreen.class);
				startActivity(i);
				finish();
			} catch (Exception e) {
				Log.e("Exception in homebtn", ">>>>>>>>>>" + e);
			}
		}
	};

	public View.OnClickListener infoBtnListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {

				selectInfo();
			} catch (Exception e) {
			}
		}
	};

	@Override
	public void onBackPressed() {
		// super.onBackPressed() already finishes this screen. The broadcast then reaches
		// queryReciver and any other receivers registered for FINSIH_ACTION.
		super.onBackPressed();
		try {
			Intent i = new Intent(FINSIH_ACTION);
			i.putExtra("FINISH", "ACTION.FINISH");
			ctx.sendBroadcast(i);
			timer();
		} catch (Exception e) {
			Log.e("Exception in onBackPressed", ">>>>>>>>>>" + e);
		}
	}

	private BroadcastReceiver queryReciver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// getStringExtra gives null when the extra is missing, and the resulting
				// NullPointerException is logged. Only the value "ACTION.FINISH", in any letter
				// case, finishes the screen.
				if (intent.getStringExtra("FINISH").equalsIgnoreCase(
						"ACTION.FINISH")) {
					finish();
					unregisterReceiver(queryReciver);
				}
			} catch (Exception e) {
				Log.e("Exception in queryReciver", ">>>>>>>>>>" + e);
			}
		}
	};

	/**
	 * Deletes depth-first, removing the children before the directory itself, and returns the
	 * result of deleting path. When listFiles gives null, as it does for a plain file, it returns
	 * true at once and deletes nothing.
	 */
	public boolean deleteDirectory(File path) {
		try {

			if (path.exists()) {
				File[] files = path.listFiles();
				if (files == null) {
					return true;
				}
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						deleteDirectory(files[i]);
					} else {
						files[i].delete();
					}
				}
			}
		} catch (Exception e) {
		}
		return (path.delete());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first banner run comes 5000 ms after each resume.
		timer();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops every promo banner run, also one that back posted, and the player held by
		// Splashscreen whenever this screen leaves the foreground. onResume restarts the banner.
		handler.removeCallbacksAndMessages(null);
		Splashscreen.mp.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timers exist only on API 13 and later.
		if (flowerTimer != null) {
			flowerTimer.cancel();
			flowerTimer1.cancel();
		}
		try {
			unregisterReceiver(queryReciver);
		} catch (Exception e) {
			// Already unregistered by the receiver when it finished this activity, or never
			// registered because setup failed.
		}
	}

}
