package com.sollarel.fb;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.c;
import com.facebook.ads.g;

final public class NativeFullAdLoader {
    public static final String TAG = "GWFBFull";
    public boolean adLoaded;
    protected g nativeAd;
    public FullAdCallback bannerView;
    private final String placementId;
    private Context context;

    public interface FullAdCallback {
        void onAdReady();
        void onAdFailed(com.facebook.ads.b error);
        void onAdClicked();
    }

    public NativeFullAdLoader(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        loadAd();
    }

    public final void loadAd() {
        setAdLoaded(false);
        nativeAd = new g(context, placementId);
        logDebug("loadNewNativeAd ");
        nativeAd.a = new c() {
            @Override
            public final void a(com.facebook.ads.a_2 ad) {
                logDebug("onAdLoaded");
                if (nativeAd != null && nativeAd == ad) {
                    setAdLoaded(true);
                    logDebug("onAdLoaded fwd");
                    if (bannerView != null) {
                        bannerView.onAdReady();
                    }
                }
            }

            @Override
            public final void a(com.facebook.ads.b error) {
                if (bannerView != null) {
                    bannerView.onAdFailed(error);
                }
            }

            @Override
            public final void a() {
                logDebug("FB onAdClicked");
            }
        };
        nativeAd.a(g.b.e);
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
