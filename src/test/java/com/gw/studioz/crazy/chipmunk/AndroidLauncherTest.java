/*
 * Builds the launcher activity under Robolectric before each test and drives the platform bridge
 * the game received. The tests check the layout, which ad view each call shows, which activity
 * each call starts, when the activity finishes and what events are logged under the launcher's
 * tag. The layout has five children in the order onCreate adds them: the game view at index 0, the
 * bottom and top native banners at 1 and 2, and the bottom and top flippers at 3 and 4. The log is
 * cleared after setup, so each test reads only its own events.
 */
package com.gw.studioz.crazy.chipmunk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.framework.ads.AdEntry;
import com.framework.ads.AdListener.AdType;
import com.framework.ads.AdManager;
import com.garberio.advertiser.ReferralStore;
import com.sollarel.fb.BannerFlipperView;
import com.sollarel.fb.FBNativeFullAdActivity;
import com.sollarel.fb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The launcher and the platform bridge, each from its start. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	AndroidLauncher launcher;
	AndroidPlatformBridge bridge;
	ViewGroup layout;

	@Before
	public void create() {
		// The ad manager is set up before the activity is built, and several tests below read its
		// shared instance.
		AdManager.initialize();
		launcher = Robolectric.buildActivity(AndroidLauncher.class).create().visible().get();
		// Idling lets the work posted during creation finish, so both native banners are loaded
		// when the tests start, as the first test checks.
		idle();
		bridge = (AndroidPlatformBridge) ChipmunkGame.platform;
		// The content frame holds the relative layout given to setContentView as its first child.
		layout = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		ShadowLog.clear();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> events() {
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AndroidLauncher.TAG))
			events.add(item.msg);
		return events;
	}

	void goOffline() {
		ConnectivityManager connectivity = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how these tests model being offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	String startedMarketPage() {
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		return started.getDataString();
	}

	boolean startedFullAd() {
		Intent started = shadowOf(launcher).getNextStartedActivity();
		return started != null && started.getComponent().getClassName().equals(FBNativeFullAdActivity.class.getName());
	}

	@Test
	public void createsTheGameViewWithTheAdViewsAround() {
		// Five children: the game view, two native banners and two flippers.
		assertEquals(5, layout.getChildCount());
		for (int banner = 1; banner <= 2; banner++) {
			View ad = layout.getChildAt(banner);
			// Indices 1 and 2 are the bottom and top native banners, each filled with the loaded
			// ad's title, body and action text.
			assertEquals("Sponsored game", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
			assertEquals("A game you may like.", ((TextView) ad.findViewById(R.id.native_ad_body)).getText().toString());
			Button action = (Button) ad.findViewById(R.id.native_ad_call_to_action);
			assertEquals("Install", action.getText().toString());
			assertEquals(View.VISIBLE, action.getVisibility());
		}
		assertTrue(layout.getChildAt(3) instanceof BannerFlipperView);
		assertTrue(layout.getChildAt(4) instanceof BannerFlipperView);
		assertTrue(launcher.nativeAd.adLoaded && launcher.placeNativeAd.adLoaded);
	}

	@Test
	public void initLogsAStoredReferralOnce() {
		Map<String, String> referral = new HashMap<String, String>();
		referral.put("utm_source", "news");
		referral.put("utm_campaign", "spring");
		// The referral is stored through the same store the receiver uses, so init finds it.
		new ReferralStore(launcher).store(referral);

		bridge.init();
		// Reading STORED with a default of true means the flag must be present and false after
		// init, not merely absent.
		assertEquals("REFERRAL " + referral, events().get(0));
		assertFalse(new ReferralStore(launcher).prefs.getBoolean("STORED", true));
		ShadowLog.clear();
		bridge.init();
		// The second init finds the flag cleared and logs nothing.
		assertTrue(events().isEmpty());
	}

	@Test
	public void showBannerShowsTheBottomNativeAdAndReloadsItAfterEveryEighthShowing() {
		// An empty place selects the bottom banner; the top one stays hidden.
		bridge.showBanner(true, "");
		assertEquals(View.VISIBLE, layout.getChildAt(1).getVisibility());
		assertEquals(View.GONE, layout.getChildAt(2).getVisibility());
		for (int i = 2; i <= 7; i++)
			bridge.showBanner(true, "");
		// The first call plus calls 2 to 7 make seven showings, and the ad is still loaded.
		assertTrue(launcher.nativeAd.adLoaded);
		bridge.showBanner(true, "");
		// The eighth showing starts a reload, which idling the looper then completes.
		assertFalse(launcher.nativeAd.adLoaded); // reloading
		idle();
		assertTrue(launcher.nativeAd.adLoaded);

		bridge.showBanner(false, "");
		// Hiding turns all four ad views off.
		for (int child = 1; child < 5; child++)
			assertEquals(View.GONE, layout.getChildAt(child).getVisibility());
	}

	@Test
	public void showBannerWithAPlaceShowsTheTopOneOrTheFlippersWhileNoneIsLoaded() {
		// A non-empty place shows the top banner and hides the bottom one.
		bridge.showBanner(true, "store");
		assertEquals(View.VISIBLE, layout.getChildAt(2).getVisibility());
		assertEquals(View.GONE, layout.getChildAt(1).getVisibility());
		for (int i = 2; i <= 8; i++)
			bridge.showBanner(true, "store");
		// Eight showings with a place start a reload of the top ad, which stays unloaded because
		// the looper is not idled.
		assertFalse(launcher.placeNativeAd.adLoaded);

		launcher.nativeAd.setAdLoaded(false);
		bridge.showBanner(true, "");
		// With the bottom ad unloaded, its flipper at index 3 shows instead.
		assertEquals(View.VISIBLE, layout.getChildAt(3).getVisibility());
		bridge.showBanner(true, "store"); // still reloading
		assertEquals(View.VISIBLE, layout.getChildAt(4).getVisibility());

		goOffline();
		bridge.showBanner(false, "");
		assertEquals(View.VISIBLE, layout.getChildAt(4).getVisibility()); // offline it is left alone
	}

	@Test
	public void aSwipeOnTheShownBannerFlipperFlipsIt() {
		launcher.nativeAd.setAdLoaded(false);
		bridge.showBanner(true, "");
		idle(); // laid out in the shown window
		BannerFlipperView flipper = (BannerFlipperView) layout.getChildAt(3);
		int[] at = new int[2];
		flipper.getLocationInWindow(at);
		int y = at[1] + flipper.getHeight() / 2;
		assertEquals(1, flipper.getDisplayedChild()); // the timer's first tick
		for (int child : new int[] { 0, 1 }) { // to the right, then back to the left
			// The flipper is split into quarters. The first swipe goes from 1/4 to 3/4 of its
			// width and the second from 3/4 back to 1/4, both passing the middle. For example, a
			// flipper 400 wide gives 100 to 300, then 300 to 100.
			int quarter = flipper.getWidth() / 4, from = child == 1 ? 3 * quarter : quarter, to = 4 * quarter - from;
			// Events go through the activity's dispatch, so they reach the flipper by its place in
			// the window, at the vertical middle found above.
			launcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, y, 0));
			launcher.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 2 * quarter, y, 0));
			launcher.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, y, 0));
			// A rightward swipe steps back to child 0, and a leftward one steps forward to child
			// 1.
			assertEquals(child, flipper.getDisplayedChild());
		}
	}

	@Test
	public void showInterstitialPicksTheNetworkByItsCounterAndShowGBInterstitialTheGBOne() {
		int[] counters = { 0, 4, 5, -1 };
		// Counters 0 and -1 log the same event, while 4 and 5 each log their own.
		String[] expected = { "ShowCB", "ShowADMOB", "showFBFull", "ShowCB" };
		for (int i = 0; i < counters.length; i++) {
			ShadowLog.clear();
			bridge.showInterstitial(counters[i]);
			assertEquals(expected[i], events().get(0));
			// Whatever event is logged, the full-screen native ad activity starts, because the
			// launcher sends the other networks' calls to it.
			assertTrue(startedFullAd());
		}
		// The framework interstitial stays hidden until the GB call shows it.
		assertFalse(AdManager.getInstance().interstitial.visible);
		ShadowLog.clear();
		bridge.showGBInterstitial();
		assertTrue(AdManager.getInstance().interstitial.visible);
		assertEquals("showGBFull", events().get(0));
	}

	@Test
	public void exitGameLeavesWhenTheFullAdClosesAndAReopenedGameStays() {
		bridge.exitGame();
		// exitGame sets exitAfterAd and shows the full ad, and the launcher does not finish yet.
		assertTrue(AndroidLauncher.exitAfterAd);
		assertTrue(startedFullAd());
		assertFalse(launcher.isFinishing());
		FBNativeFullAdActivity fullAd = Robolectric.buildActivity(FBNativeFullAdActivity.class).create().get();
		// Closing the ad activity is what makes the launcher finish.
		fullAd.findViewById(R.id.close).performClick();
		assertTrue(launcher.isFinishing());

		// A new launcher resets the static exitAfterAd in onCreate, so closing an ordinary
		// full-screen ad there leaves it running.
		AndroidLauncher reopened = Robolectric.buildActivity(AndroidLauncher.class).create().get();
		idle();
		ChipmunkGame.platform.showInterstitial(2); // an ordinary full-screen ad
		fullAd = Robolectric.buildActivity(FBNativeFullAdActivity.class).create().get();
		fullAd.findViewById(R.id.close).performClick();
		assertFalse(reopened.isFinishing());
	}

	@Test
	public void exitGameLeavesAtOnceWithNoAdAndOffline() {
		launcher.fullAd.setAdLoaded(false);
		// With no full ad loaded and exitAfterAd set, showFacebookInterstitial finishes the
		// launcher at once.
		bridge.exitGame();
		assertTrue(launcher.isFinishing());

		AndroidLauncher other = Robolectric.buildActivity(AndroidLauncher.class).create().get();
		goOffline();
		ChipmunkGame.platform.exitGame();
		idle();
		assertTrue(other.isFinishing());
		// Offline, exitGame also finishes the launcher without starting the full ad.
		assertFalse(startedFullAd());
	}

	@Test
	public void marketPagesOpenOnlyOnline() {
		assertTrue(bridge.rateApp());
		assertEquals("market://details?id=com.gw.studioz.crazy.chipmunk", startedMarketPage());
		assertTrue(bridge.openStorePage("com.gw.studioz.bike.mania"));
		assertEquals("market://details?id=com.gw.studioz.bike.mania", startedMarketPage());
		AdEntry ad = new AdEntry();
		ad.packageName = "com.gw.studioz.unblock.my.car";
		assertTrue(bridge.openGame(AdType.GBNative, ad));
		// The store referrer is percent-encoded, so its = and & appear as %3D and %26 inside the
		// single referrer parameter.
		assertEquals("market://details?id=com.gw.studioz.unblock.my.car&referrer=utm_source%3DGBNative%26utm_medium"
				+ "%3Dgameredirect%26utm_term%3Dcom.gw.studioz.crazy.chipmunk%26utm_content%3Dgbadvert%26utm_campaign%3D0",
				startedMarketPage());

		goOffline();
		assertFalse(bridge.rateApp());
		assertFalse(bridge.openGame(AdType.GBNative, ad));
		// Offline, rating and opening a game return false and start no activity.
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void isReadyTellsWhetherAPackageIsInstalledAndShowMessageShowsAToast() {
		assertFalse(bridge.isReady("com.gw.studioz.bike.mania"));
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.gw.studioz.bike.mania";
		shadowOf(launcher.getPackageManager()).installPackage(installed);
		// A package counts as ready once the package manager reports it installed.
		assertTrue(bridge.isReady("com.gw.studioz.bike.mania"));

		bridge.showMessage("Insufficient Coins");
		assertEquals("Insufficient Coins", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void adCallbacksLogTheirEvents() {
		AdEntry ad = new AdEntry();
		ad.packageName = "com.gw.studioz.bike.mania";
		bridge.onAdServed(AdType.GBFull, "bike");
		bridge.onAdClicked(AdType.GBFull, ad);
		bridge.onAdFailedToLoad(AdType.GBFull, "timeout");
		List<String> events = events();
		// Each callback logs its event name followed by its parameter map, so the checks look for
		// a key=value pair inside the message.
		assertTrue(events.get(0).startsWith("AdServed ") && events.get(0).contains("AD_NAME=bike"));
		assertTrue(events.get(1).startsWith("AdClicked ") && events.get(1).contains("AD_PKG=com.gw.studioz.bike.mania"));
		assertTrue(events.get(2).startsWith("AdFailedToLoad ") && events.get(2).contains("TYPE=GBFull"));
	}

	@Test
	public void aGBNativeFailureWithAPartViewAndNoFullAdShowsTheBanner() {
		AdManager.getInstance().gbNativeView.partUI = true;
		bridge.onAdFailedToLoad(AdType.GBFull, "timeout");
		// A GBFull failure does not show the bottom banner, even with a part view.
		assertEquals(View.GONE, layout.getChildAt(1).getVisibility());

		AdEntry full = new AdEntry();
		full.content = "full";
		AdManager.getInstance().gbNativeView.panel.loadedAd = full;
		bridge.onAdFailedToLoad(AdType.GBNative, "timeout");
		// A GBNative failure while the panel holds a loaded full ad also leaves the banner hidden.
		assertEquals(View.GONE, layout.getChildAt(1).getVisibility());

		AdManager.getInstance().gbNativeView.panel.loadedAd = null;
		bridge.onAdFailedToLoad(AdType.GBNative, "timeout");
		// Only a GBNative failure with a part view and no full ad loaded shows the bottom native
		// banner.
		assertEquals(View.VISIBLE, layout.getChildAt(1).getVisibility());
	}
}
