/*
 * Shows the native ad held by the static loader as a full-screen page. onCreate fills the layout's
 * texts, icon and media from loader.nativeAd and sizes the media in portrait. It then registers
 * the banner, media and call-to-action views for clicks. Closing goes through finish, which tells
 * loader.callback, and onDestroy releases the ad's views. The loader must be assigned before the
 * activity starts, or the activity closes at once.
 */
package com.sollarel.fb;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;

import java.util.Arrays;

public class FBNativeFullAdActivity extends Activity {
    public static final String TAG = "GWFBFull";
    /**
     * Set by the caller to a loader whose ad has loaded; this activity reads it but never clears
     * it.
     */
    public static NativeFullAdLoader loader = null;
    private AdChoicesView adChoicesView;
    private Button ctaButton;
    private RelativeLayout parentLayout;
    private RelativeLayout bannerLayout;
    private MediaView mediaView;
    private boolean portrait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (loader == null) { // no ad to show, as after a process restart
            finish();
            return;
        }
        setContentView(R.layout.fb_natvead_full);
        this.portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        this.parentLayout = (RelativeLayout) findViewById(R.id.fb_parent);
        logDebug("nativeFullAd " + loader);
        logDebug("nativeFullAd nativeAd " + loader.nativeAd);
        // Detaches the ad from any view it is registered with, before this activity's layout is
        // bound to it at the end of onCreate.
        loader.nativeAd.unregisterView();
        adChoicesView = new AdChoicesView(this, loader.nativeAd);
        NativeAdBanner.applyCardBackground(adChoicesView, Color.parseColor("#88000000"));
        parentLayout.addView(adChoicesView);
        NativeAd nativeAd = loader.nativeAd;
        RelativeLayout adView = this.parentLayout;
        // If the layout lacks the call-to-action view, no ad content is filled in, and
        // bannerLayout, mediaView and ctaButton stay null.
        if (adView.findViewById(R.id.native_ad_call_to_action) == null) {
            logDebug("custom native view not found");
        } else {
            logDebug("inflateAd");
            this.bannerLayout = (RelativeLayout) adView.findViewById(R.id.fb_parent_banner);
            ImageView adIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
            TextView adTitle = (TextView) adView.findViewById(R.id.native_ad_title);
            TextView adShort = (TextView) adView.findViewById(R.id.native_ad_short);
            TextView adBody = (TextView) adView.findViewById(R.id.native_ad_body);
            mediaView = (MediaView) adView.findViewById(R.id.native_ad_media);
            mediaView.setAutoplay(AdSettings.isVideoAutoplay());
            this.ctaButton = (Button) adView.findViewById(R.id.native_ad_call_to_action);
            this.ctaButton.setText(nativeAd.getAdCallToAction());
            this.ctaButton.setVisibility(View.VISIBLE);
            adTitle.setText(nativeAd.getAdTitle());
            adShort.setText(nativeAd.getAdSocialContext());
            TextView adSubtitle = (TextView) adView.findViewById(R.id.native_ad_subtitle);
            if (adSubtitle != null) {
                adSubtitle.setText(nativeAd.getAdSubtitle());
            }
            adBody.setText(nativeAd.getAdBody());
            if (adIcon != null) {
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);
            }
            if (portrait) {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                NativeAd.Image coverImage = nativeAd.getAdCoverImage();
                int bannerWidth = coverImage.getWidth();
                int bannerHeight = coverImage.getHeight();
                // Before the first layout pass the view's width is 0, so the screen width is used
                // instead.
                int adWidth = adView.getWidth() > 0 ? adView.getWidth() : metrics.widthPixels;
                logDebug("bannerWidth " + bannerWidth + " bannerHeight " + bannerHeight);
                logDebug("adView w " + adView.getWidth() + " h " + adView.getHeight());
                logDebug("mediaWidth " + adWidth);
                int maxHeight = metrics.heightPixels / 3;
                // Keep the media's aspect ratio, but use at most a third of the screen height
                int mediaHeight = Math.min((int) (((double) adWidth / bannerWidth) * bannerHeight), maxHeight);
                logDebug("mediaHeight " + mediaHeight);
                mediaView.setLayoutParams(new RelativeLayout.LayoutParams(adWidth, mediaHeight));
            }
            mediaView.setNativeAd(nativeAd);
            logDebug("setNativeAd");
            ((Button) adView.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    logDebug("close");
                    finish();
                }
            });
        }
        logDebug("nativeFullAd.nativeAd " + loader.nativeAd + " fbCustomNativeView " + this.parentLayout);
        try {
            // Any exception from registration is only logged, so the page still shows even if its
            // views cannot be made clickable.
            loader.nativeAd.registerViewForInteraction(this.parentLayout, Arrays.asList(new View[]{this.bannerLayout, this.mediaView, this.ctaButton}));
        } catch (Exception e) {
            logDebug("Exception");
        }
    }

    /**
     * Logs at error level, and only while NativeAdBanner.debugEnabled is set.
     */
    static void logDebug(String x) {
        if (NativeAdBanner.debugEnabled) {
            Log.e(TAG, x);
        }
    }

    @Override
    protected void onDestroy() {
        // The check covers the early finish in onCreate when no loader was set.
        if (loader != null) {
            loader.nativeAd.unregisterView();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Both the close button and the early exit in onCreate come here; onAdClosed is sent only
        // when a loader exists.
        if (loader != null) {
            loader.callback.onAdClosed();
        }
        logDebug("finish");
        super.finish();
    }
}
