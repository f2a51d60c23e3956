/*
 * Loads a native ad for full-screen display and reports the outcome through a FullAdCallback. The
 * loaded NativeAd stays in nativeAd for FBNativeFullAdActivity to read, and that activity calls
 * callback.onAdClosed when it finishes.
 */
package com.sollarel.fb;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

final public class NativeFullAdLoader {
    public static final String TAG = "GWFBFull";
    public boolean adLoaded;
    protected NativeAd nativeAd;
    /**
     * Checked for null on each event, so events that arrive while it is unset are dropped.
     */
    public FullAdCallback callback;
    private final String placementId;
    private Context context;

    public interface FullAdCallback {
        void onAdReady();
        void onAdFailed(AdError error);
        void onAdClosed();
    }

    public NativeFullAdLoader(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        loadAd();
    }

    /**
     * Each call replaces nativeAd and clears adLoaded; only the newest ad can set adLoaded again.
     */
    public final void loadAd() {
        setAdLoaded(false);
        nativeAd = new NativeAd(context, placementId);
        logDebug("loadNewNativeAd ");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded(Ad ad) {
                logDebug("onAdLoaded");
                if (nativeAd != null && nativeAd == ad) {
                    setAdLoaded(true);
                    logDebug("onAdLoaded fwd");
                    if (callback != null) {
                        callback.onAdReady();
                    }
                }
            }

            @Override
            public final void onError(Ad ad, AdError error) {
                // Errors are forwarded without the identity check used in onAdLoaded, and adLoaded
                // stays false.
                if (callback != null) {
                    callback.onAdFailed(error);
                }
            }

            @Override
            public final void onAdClicked(Ad ad) {
                logDebug("FB onAdClicked");
            }
        });
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    static void logDebug(String x) {
        if (NativeAdBanner.debugEnabled) {
            Log.e(TAG, x);
        }
    }

    public final void setAdLoaded(boolean adLoaded) {
        this.adLoaded = adLoaded;
        logDebug("setAdLoaded " + this.adLoaded);
    }

}
