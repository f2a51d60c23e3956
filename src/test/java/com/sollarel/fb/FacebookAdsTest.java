/*
 * Robolectric tests of the Facebook native ad views. Ad loads report back through the main looper,
 * so idle() runs them before the views are checked. The banner, the full-screen ad activity and
 * the flipper each get a test.
 */
package com.sollarel.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Facebook native ads: the banners, the full-screen ad and the banner flipper. */
@RunWith(RobolectricTestRunner.class)
public class FacebookAdsTest {
	/**
	 * The Robolectric application that each ad view here is built with.
	 */
	final Application context = RuntimeEnvironment.getApplication();

	static void idle() {
		// Runs every task waiting on the main looper, which is where load results arrive.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void aBannerFillsItsViewsFromTheLoadedAdAndReloadsAfterAClick() {
		// Placement "banner", width 480, aligned to the parent's bottom.
		NativeAdBanner banner = new NativeAdBanner(context, "banner", new RelativeLayout(context), 480,
				RelativeLayout.ALIGN_PARENT_BOTTOM);
		assertFalse(banner.adLoaded);
		idle();
		assertTrue(banner.adLoaded);
		assertEquals("Sponsored game", text(banner.adView, R.id.native_ad_title));
		assertEquals("Free", text(banner.adView, R.id.native_ad_short));
		assertEquals("A game you may like.", text(banner.adView, R.id.native_ad_body));
		assertEquals("Install", text(banner.adView, R.id.native_ad_call_to_action));
		ImageView icon = (ImageView) banner.adView.findViewById(R.id.native_ad_icon);
		assertEquals(128, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

		banner.adView.performClick();
		// A click starts a reload, so the banner is unloaded until the looper runs again.
		assertFalse(banner.adLoaded);
		idle();
		assertTrue(banner.adLoaded);
		int choices = 0;
		for (int i = 0; i < banner.adView.getChildCount(); i++)
			if (banner.adView.getChildAt(i) instanceof AdChoicesView)
				choices++;
		// After reloading, the view holds exactly one AdChoicesView.
		assertEquals(1, choices); // the reloaded ad's alone
	}

	@Test
	public void aBannerHidesOnALoadError() {
		// The empty placement id leads to a load error here.
		NativeAdBanner banner = new NativeAdBanner(context, "", new RelativeLayout(context), 480,
				RelativeLayout.ALIGN_PARENT_TOP);
		idle();
		assertFalse(banner.adLoaded);
		assertEquals(View.GONE, banner.adView.getVisibility());
		banner.setAdVisibility(View.VISIBLE);
		// A visibility request before a load has no effect.
		assertEquals(View.GONE, banner.adView.getVisibility()); // shown only once loaded
	}

	@Test
	public void theFullAdShowsTheLoadedAdAndItsCloseButtonCallsTheLoadersCallback() {
		// An array, so the anonymous callback can set the flag.
		final boolean[] closed = { false };
		NativeFullAdLoader loader = new NativeFullAdLoader(context, "full");
		loader.callback = new NativeFullAdLoader.FullAdCallback() {
			public void onAdReady() {
			}

			public void onAdFailed(AdError error) {
			}

			public void onAdClosed() {
				closed[0] = true;
			}
		};
		idle();
		assertTrue(loader.adLoaded);
		// The activity takes its loader from this static field when created, so it is set first.
		FBNativeFullAdActivity.loader = loader;
		FBNativeFullAdActivity activity = Robolectric.buildActivity(FBNativeFullAdActivity.class).create().get();
		View ad = activity.findViewById(R.id.fb_parent);
		assertEquals("Sponsored game", text(ad, R.id.native_ad_title));
		assertEquals("Free to play", text(ad, R.id.native_ad_subtitle));
		assertEquals("Install", text(ad, R.id.native_ad_call_to_action));
		// The media view is bound to the loader's own native ad.
		assertSame(loader.nativeAd, ((MediaView) ad.findViewById(R.id.native_ad_media)).nativeAd);

		activity.findViewById(R.id.close).performClick();
		assertTrue(activity.isFinishing());
		// Close both finishes the activity and calls the loader's onAdClosed.
		assertTrue(closed[0]);
	}

	@Test
	public void theFullAdStartedWithNoLoadedAdClosesAtOnce() {
		FBNativeFullAdActivity.loader = null; // as after a process restart
		// With no loader set, the activity finishes during create.
		assertTrue(Robolectric.buildActivity(FBNativeFullAdActivity.class).create().get().isFinishing());
	}

	@Test
	public void theFlipperFlipsOnItsTimer() {
		BannerFlipperView flipper = new BannerFlipperView(context);
		flipper.addView(new View(context));
		flipper.addView(new View(context));
		// The first tick shows child 1 of the two.
		idle(); // the timer's first tick
		assertEquals(1, flipper.getDisplayedChild());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BannerFlipperView.flipInterval));
		// One flipInterval later it wraps back to child 0.
		assertEquals(0, flipper.getDisplayedChild());
	}
}
