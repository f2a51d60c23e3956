/*
 * Bridges the game to Android by forwarding calls to the launcher activity and driving its ad
 * views, counters and show methods directly. Most actions first call isNetworkAvailable, which
 * refreshes the networkAvailable field and the shared connected flag in GameProgress. When offline
 * they do nothing or return false. View and ad work is posted with runOnUiThread, so callers need
 * not be on the UI thread. Ad callbacks become analytics events through AndroidLauncher.logEvent,
 * and init logs a stored install referral.
 */
package com.gw.studioz.crazy.chipmunk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.framework.ads.AdEntry;
import com.framework.ads.AdListener;
import com.framework.ads.AdManager;
import com.framework.ads.NativeAdPanel;
import com.gw.studioz.crazy.chipmunk.platform.MainScreenHelper;
import com.gw.studioz.crazy.chipmunk.platform.PlatformBridge;
import com.garberio.advertiser.ReferralReceiver;
import com.garberio.advertiser.ReferralStore;
import com.garberio.advertiser.network.ConnectionType;

import java.util.HashMap;
import java.util.Map;

public final class AndroidPlatformBridge implements PlatformBridge {
	AndroidLauncher launcher;
	private boolean networkAvailable;

	public AndroidPlatformBridge(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void init() {
		GameProgress.setConnected(isNetworkAvailable());
		final ReferralStore referralStore = new ReferralStore(launcher);
		final Map<String, String> referralMap = getReferralMap(referralStore);
		if (referralMap != null) {
			AndroidLauncher.logEvent("REFERRAL", referralMap);
		}
	}

	/**
	 * Returns null when no referral is pending. Otherwise it returns a map of only those UTM keys
	 * that have stored values, which can be empty. The STORED flag is cleared and committed before
	 * the values are read, so each stored referral is reported at most once.
	 */
	private Map<String, String> getReferralMap(ReferralStore referralStore) {
		Map<String, String> map = null;
		final boolean stored = referralStore.prefs.getBoolean("STORED", false);
		if (stored) {
			referralStore.editor.putBoolean("STORED", false);
			referralStore.editor.commit();
			map = new HashMap<String, String>();
			for (String key : ReferralReceiver.UTM_KEYS) {
				String value = referralStore.prefs.getString(key, null);
				if (value != null) {
					map.put(key, value);
				}
			}
		}
		return map;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Offline unless an active network exists, is available and is connected. A null network
		// info counts as offline.
		if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
			networkAvailable = true;
		} else {
			networkAvailable = false;
		}
		GameProgress.setConnected(networkAvailable);
		return networkAvailable;
	}

	@Override
	public void showGBInterstitial() {
		if (isNetworkAvailable()) {
			AndroidLauncher.logEvent("showGBFull");
			launcher.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					launcher.showGBInterstitial();
				}
			});
		}
	}

	/**
	 * When online, the exit is not done here: exitAfterAd is set and an interstitial is shown.
	 * When offline, the app exits at once through libGDX.
	 */
	@Override
	public void exitGame() {
		if (isNetworkAvailable()) {
			launcher.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AndroidLauncher.exitAfterAd = true;
					launcher.showChartboostInterstitial();
				}
			});
		} else {
			Gdx.app.exit();
		}
	}

	@Override
	public void hideSecondaryBanner() {
		MainScreenHelper.showSecondaryBanner(false, "");
	}

	@Override
	public void showSecondaryBanner(boolean visible, String place) {
		MainScreenHelper.showSecondaryBanner(visible, place);
	}

	@Override
	public void log(String launchUrl) {
	}

	@Override
	public void showMessage(final String text) {
		launcher.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(launcher, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public boolean rateApp() {
		if (isNetworkAvailable()) {
			AndroidLauncher.logEvent("OpenRateApp");
			// The flags start the store page in a new task and clear activities above it if
			// present.
			Uri uri = Uri.parse("market://details?id=" + launcher.getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			launcher.startActivity(goToMarket);
			return true;
		}

		return false;
	}

	@Override
	public boolean openStorePage(String packageName) {
		if (isNetworkAvailable()) {
			Uri uri = Uri.parse("market://details?id=" + packageName);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			launcher.startActivity(goToMarket);
			return true;
		}
		return false;
	}

	@Override
	public void hideBanner() {
		showBanner(false, "");
	}

	/**
	 * Nothing runs without a network, including the hide path that hideBanner routes through here.
	 * All banners are hidden first, so at most one slot shows. An empty place selects the main
	 * slot and any other place selects the place slot. In each slot the native ad is shown if
	 * loaded, else the plain banner view.
	 */
	@Override
	public void showBanner(final boolean visible, final String place) {
		if (isNetworkAvailable()) {
			launcher.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (visible) {
						launcher.hideBanners();
						if (place.equals("")) {
							if (!launcher.nativeAd.adLoaded) {
								launcher.bannerView.setVisibility(View.VISIBLE);
							} else {
								launcher.nativeAd.setAdVisibility(View.VISIBLE);
								launcher.nativeShowCount++;
								// reload the native ad after every 8 impressions
								if (launcher.nativeShowCount >= 8) {
									launcher.nativeShowCount = 0;
									launcher.nativeAd.loadAd();
								}
							}
						} else if (!launcher.placeNativeAd.adLoaded) {
							launcher.placeBannerView.setVisibility(View.VISIBLE);
						} else {
							launcher.placeNativeAd.setAdVisibility(View.VISIBLE);
							launcher.placeNativeShowCount++;
							// The place slot keeps its own counter on the same 8-show reload
							// cycle.
							if (launcher.placeNativeShowCount >= 8) {
								launcher.placeNativeShowCount = 0;
								launcher.placeNativeAd.loadAd();
							}
						}
					} else {
						launcher.hideBanners();
					}
				}
			});
		}
	}

	@Override
	public void showInterstitial(int count) {
		// Java's % keeps the sign, so a negative count would match no case; clamping avoids that.
		// count % 3 then rotates three interstitials: 0 and 3 pick the first, 4 picks the second
		// (4 % 3 = 1), and 5 picks the third.
		if (count < 0) {
			count = 0;
		}
		switch (count % 3) {
		case 0:
			if (isNetworkAvailable()) {
				AndroidLauncher.logEvent("ShowCB");
				launcher.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						launcher.showChartboostInterstitial();
					}
				});
			}
			break;
		case 1:
			if (isNetworkAvailable()) {
				AndroidLauncher.logEvent("ShowADMOB");
				launcher.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						launcher.showAdMobInterstitial();
					}
				});
			}
			break;
		case 2:
			if (isNetworkAvailable()) {
				AndroidLauncher.logEvent("showFBFull");
				launcher.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						launcher.showFacebookInterstitial();
					}
				});
			}
			break;
		}
	}

	@Override
	public void onAdServed(final AdListener.AdType source, final String name) {
		Map<String, String> args = new HashMap<String, String>();
		args.put("AD_NAME", name);
		args.put("TYPE", source.name());
		AndroidLauncher.logEvent("AdServed", args);
	}

	@Override
	public void onAdClicked(final AdListener.AdType source, final AdEntry adNative) {
		Map<String, String> args = new HashMap<String, String>();
		args.put("AD_PKG", adNative.packageName);
		args.put("TYPE", source.name());
		AndroidLauncher.logEvent("AdClicked", args);
	}

	@Override
	public void onAdFailedToLoad(final AdListener.AdType source, final String errorMessage) {
		Map<String, String> args = new HashMap<String, String>();
		// The error text is logged under AD_PKG, the same key the click event uses for package
		// names.
		args.put("AD_PKG", errorMessage);
		args.put("TYPE", source.name());
		AndroidLauncher.logEvent("AdFailedToLoad", args);

		// If the failed native ad is shown as part of the UI and its panel holds no loaded ad with
		// content, the main banner slot is shown instead.
		if (source.equals(AdListener.AdType.GBNative)) {
			if (AdManager.getInstance().gbNativeView.partUI) {
				NativeAdPanel gbView = AdManager.getInstance().gbNativeView.panel;
				final boolean hasFullView = gbView.loadedAd != null && gbView.loadedAd.content != null;
				if (!hasFullView) {
					showBanner(true, "");
				}
			}
		}
	}

	@Override
	public boolean isReady(String packageName) {
		// True when the package manager finds the package; NameNotFoundException means it is not
		// installed.
		boolean app_installed = false;
		PackageManager pm = launcher.getPackageManager();
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	@Override
	public boolean openGame(final AdListener.AdType source, AdEntry ad) {
		if (isNetworkAvailable()) {
			Map<String, String> args = new HashMap<String, String>();
			args.put("SOURCE", source.name());
			AndroidLauncher.logEvent("openGame", args);
			// The referrer's separators are percent-encoded (%3D for '=', %26 for '&'), so the
			// whole UTM string stays one query parameter of the store URI. utm_source is the ad
			// type name, utm_term is this app's package, and utm_campaign is the current
			// connection type.
			Uri uri = Uri.parse("market://details?id=" + ad.packageName + "&referrer=" + "utm_source" + "%3D" + source.name() + "%26" + "utm_medium" + "%3D" + "gameredirect" + "%26" + "utm_term" + "%3D" + launcher.getPackageName() + "%26" + "utm_content" + "%3D" + "gbadvert" + "%26" + "utm_campaign" + "%3D" + ConnectionType.currentConnection);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			launcher.startActivity(goToMarket);
			return true;
		}
		return false;
	}

	/**
	 * Any exception while reaching the ad manager or its interstitial is reported as not ready.
	 */
	public static boolean isInterstitialReady() {
		boolean readyGBFull = false;
		try {
			readyGBFull = AdManager.getInstance().interstitial.isReady();
		} catch (Exception e) {
		}
		return readyGBFull;
	}
}
