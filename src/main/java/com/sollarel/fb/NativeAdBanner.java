/*
 * Shows a native ad as a banner inside a RelativeLayout container. The constructor inflates the
 * banner layout into the container and starts loading. When the ad arrives, its texts, colors and
 * icon are copied into the banner, a fresh AdChoices view is added and the whole banner is
 * registered for clicks. A click starts a new load into the same banner, and a load error hides
 * it.
 */
package com.sollarel.fb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

final public class NativeAdBanner {
    public static final String TAG = "GWFB";
    /**
     * Shared switch for the logDebug methods of this class, the full-screen activity and the
     * full-screen loader.
     */
    public static boolean debugEnabled = false;
    /**
     * These colors are read each time an ad is filled in, so a change shows from the next loaded
     * ad on.
     */
    public static int backgroundColor = Color.WHITE;
    public static int titleColor = Color.BLACK;
    public static int bodyColor = Color.parseColor("#848484");
    public static int buttonBackgroundColor = Color.parseColor("#009688");
    public static int buttonTextColor = Color.WHITE;
    protected NativeAd nativeAd;
    RelativeLayout adView;
    public boolean adLoaded;
    private final String placementId;
    private Context context;
    private NativeAdListener listener;
    private RelativeLayout container;
    private int width;
    private AdChoicesView adChoicesView;
    private boolean large;
    private int anchorRule;
    private int secondLayoutRule;

    public interface NativeAdListener {}

    /**
     * anchorRule is a RelativeLayout rule such as ALIGN_PARENT_BOTTOM, and the banner is also
     * centered horizontally. Loading begins right away.
     */
    public NativeAdBanner(Context context, String placementId, RelativeLayout container, int width, int anchorRule) {
        this.context = context;
        this.placementId = placementId;
        this.container = container;
        this.width = width;
        this.large = false;
        this.anchorRule = anchorRule;
        this.secondLayoutRule = RelativeLayout.CENTER_HORIZONTAL;
        loadAd();
    }

    public final void loadAd() {
        setAdLoaded(false);
        logDebug("fbCustomNativeView " + adView);
        // The banner view is inflated and added to the container only on the first call; later
        // loads reuse it.
        if (adView == null) {
            adView = (RelativeLayout) LayoutInflater.from(context).inflate(large ? R.layout.fb_natvead_banner_large : R.layout.fb_natvead_banner, container, false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(anchorRule);
            layoutParams.addRule(secondLayoutRule);
            container.addView(adView, layoutParams);
            logDebug("added fbCustomNativeView");
        }
        // Each call replaces nativeAd, so callbacks for an earlier ad fail the identity check in
        // onAdLoaded.
        nativeAd = new NativeAd(context, placementId);
        logDebug("loadNewNativeAd addView");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded(Ad ad) {
                logDebug("onAdLoaded");
                if (nativeAd != null && nativeAd == ad) {
                    setAdLoaded(true);
                    logDebug("onAdLoaded fwd");
                    // The old AdChoices view is removed before a new one for this ad is added, so
                    // repeated loads leave one in the banner.
                    nativeAd.unregisterView();
                    adView.removeView(adChoicesView);
                    adChoicesView = new AdChoicesView(context, nativeAd);
                    applyCardBackground(adChoicesView, Color.parseColor("#88000000"));
                    adView.addView(adChoicesView);
                    inflateAd(nativeAd, adView, context);
                    logDebug("nativeAd " + nativeAd + " fbCustomNativeView " + adView);
                    try {
                        // Registers the whole banner as the click area; failures are only logged.
                        nativeAd.registerViewForInteraction(adView);
                    } catch (Exception e) {
                        logDebug("Exception");
                    }
                }
            }

            @Override
            public final void onError(Ad ad, AdError error) {
                // adLoaded stays false after an error, so a later setAdVisibility(View.VISIBLE) is
                // ignored until a load succeeds.
                setAdVisibility(View.GONE);
                if (listener != null) {
                }
            }

            @Override
            public final void onAdClicked(Ad ad) {
                // Load a fresh ad after a click
                loadAd();
                logDebug("FB onAdClicked");
            }
        });
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    public final void setAdVisibility(int v) {
        // Only show the view once an ad has been loaded
        if (adLoaded || v != View.VISIBLE) {
            if (adView != null) {
                adView.setVisibility(v);
            }
        }
    }

    static void logDebug(String x) {
        if (debugEnabled) {
            Log.e(TAG, x);
        }
    }

    public final void setAdLoaded(boolean adLoaded) {
        this.adLoaded = adLoaded;
        logDebug("setAdLoaded " + this.adLoaded);
    }

    public static void applyCardBackground(View v, int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        // Only the bottom-right corner is rounded
        bg.setCornerRadii(new float[]{0, 0, 0, 0, 25, 25, 0, 0});
        bg.setColor(color);
        v.setBackgroundDrawable(bg);
    }

    private static void inflateAd(NativeAd nativeAd, View adView, Context context) {
        // Without the call-to-action view nothing is filled in. The icon view is optional, while
        // title, short text and body must exist.
        if (adView.findViewById(R.id.native_ad_call_to_action) == null) {
            logDebug("custom native view not found");
        } else {
            logDebug("inflateAd");
            ImageView adIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
            TextView adTitle = (TextView) adView.findViewById(R.id.native_ad_title);
            TextView adShort = (TextView) adView.findViewById(R.id.native_ad_short);
            TextView adBody = (TextView) adView.findViewById(R.id.native_ad_body);
            Button btnCTA = (Button) adView.findViewById(R.id.native_ad_call_to_action);
            adTitle.setTextColor(titleColor);
            btnCTA.setTextColor(buttonTextColor);
            btnCTA.setBackgroundColor(buttonBackgroundColor);
            adBody.setTextColor(bodyColor);

            adView.setBackgroundColor(backgroundColor);

            btnCTA.setText(nativeAd.getAdCallToAction());
            btnCTA.setVisibility(View.VISIBLE);
            adTitle.setText(nativeAd.getAdTitle());
            adBody.setText(nativeAd.getAdBody());
            adShort.setText(nativeAd.getAdSocialContext());
            if (adIcon != null) {
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);
            }
        }
    }
}
