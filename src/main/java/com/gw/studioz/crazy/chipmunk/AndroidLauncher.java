package com.gw.studioz.crazy.chipmunk;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.ads.AdError;
import com.framework.ads.AdManager;
import com.sollarel.fb.BannerFlipperView;
import com.sollarel.fb.FBNativeFullAdActivity;
import com.sollarel.fb.NativeAdBanner;
import com.sollarel.fb.NativeFullAdLoader;

import java.util.Map;

/**
 * Starts the game on Android: the game view with the ad views the platform
 * bridge drives around it.
 */
public final class AndroidLauncher extends AndroidApplication implements NativeFullAdLoader.FullAdCallback {
	/**
	 * Tests find events by this tag.
	 */
	public static final String TAG = "ChipmunkEvents";
	// Facebook placement ids
	static final String NATIVE_PLACEMENT = "chipmunk_native_bottom";
	static final String PLACE_NATIVE_PLACEMENT = "chipmunk_native_top";
	static final String FULL_PLACEMENT = "chipmunk_native_full";

	// leave the game once the shown full-screen ad closes
	public static boolean exitAfterAd;

	NativeAdBanner nativeAd, placeNativeAd;
	BannerFlipperView bannerView, placeBannerView;
	int nativeShowCount, placeNativeShowCount;
	NativeFullAdLoader fullAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		exitAfterAd = false; // a game reopened in the same process starts afresh
		RelativeLayout layout = new RelativeLayout(this);
		// Children of the layout: 0 is the game view, 1 and 2 are the bottom and top native ads, 3
		// and 4 are the bottom and top flippers. Later children are drawn over earlier ones.
		layout.addView(initializeForView(new ChipmunkGame(new AndroidPlatformBridge(this)),
				new AndroidApplicationConfiguration()));

		int width = getResources().getDisplayMetrics().widthPixels;
		nativeAd = new NativeAdBanner(this, NATIVE_PLACEMENT, layout, width, RelativeLayout.ALIGN_PARENT_BOTTOM);
		placeNativeAd = new NativeAdBanner(this, PLACE_NATIVE_PLACEMENT, layout, width, RelativeLayout.ALIGN_PARENT_TOP);
		bannerView = addBannerFlipper(layout, RelativeLayout.ALIGN_PARENT_BOTTOM);
		placeBannerView = addBannerFlipper(layout, RelativeLayout.ALIGN_PARENT_TOP);

		fullAd = new NativeFullAdLoader(this, FULL_PLACEMENT);
		fullAd.callback = this;

		setContentView(layout);
		// Every ad view starts hidden; only the bridge shows one.
		hideBanners();
	}

	/** The banners shown while no native ad is loaded: two blank placeholders. */
	private BannerFlipperView addBannerFlipper(RelativeLayout layout, int anchorRule) {
		BannerFlipperView flipper = new BannerFlipperView(this);
		// This is 50 dp in pixels; at density 2 it is 100 px.
		int height = (int) (50 * getResources().getDisplayMetrics().density);
		// Two children, so the flipper has something to alternate between.
		for (int color : new int[] { Color.rgb(240, 160, 48), Color.rgb(48, 96, 208) }) {
			View banner = new View(this);
			banner.setBackgroundColor(color);
			flipper.addView(banner, LayoutParams.MATCH_PARENT, height);
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(anchorRule);
		layout.addView(flipper, params);
		return flipper;
	}

	public void hideBanners() {
		nativeAd.setAdVisibility(View.GONE);
		placeNativeAd.setAdVisibility(View.GONE);
		bannerView.setVisibility(View.GONE);
		placeBannerView.setVisibility(View.GONE);
	}

	/** Shows the Facebook full-screen native ad when it is loaded. */
	public void showFacebookInterstitial() {
		if (fullAd.adLoaded) {
			// The activity reads the loader statically, so it must be set before the start.
			FBNativeFullAdActivity.loader = fullAd;
			startActivity(new Intent(this, FBNativeFullAdActivity.class));
		} else if (exitAfterAd) {
			finish();
		}
	}

	// No Chartboost or AdMob SDK here: the Facebook full-screen ad is shown in their place.
	public void showChartboostInterstitial() {
		showFacebookInterstitial();
	}

	public void showAdMobInterstitial() {
		showFacebookInterstitial();
	}

	public void showGBInterstitial() {
		AdManager.getInstance().interstitial.show(true);
	}

	@Override
	public void onAdReady() {
		logEvent("FBFullAdReady");
	}

	@Override
	public void onAdFailed(AdError error) {
		logEvent("FBFullAdFailed");
	}

	/** The full-screen ad has closed. */
	@Override
	public void onAdClosed() {
		// Closing an ordinary ad leaves the game running.
		if (exitAfterAd) {
			finish();
		}
	}

	public static void logEvent(String event) {
		Log.i(TAG, event);
	}

	public static void logEvent(String event, Map<String, String> params) {
		// The map is logged with its toString, for example "X {a=b}".
		Log.i(TAG, event + " " + params);
	}
}
