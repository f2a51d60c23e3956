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
import com.facebook.ads.d;
import com.facebook.ads.g;

import java.util.Arrays;

public class FBNativeFullAdActivity extends Activity {
    public static final String TAG = "GWFBFull";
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
        loader.nativeAd.k();
        adChoicesView = new AdChoicesView(this, loader.nativeAd);
        NativeAdBanner.applyCardBackground(adChoicesView, Color.parseColor("#88000000"));
        parentLayout.addView(adChoicesView);
        g nativeAd = loader.nativeAd;
        RelativeLayout adView = this.parentLayout;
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
            mediaView.setAutoplay(d.b());
            this.ctaButton = (Button) adView.findViewById(R.id.native_ad_call_to_action);
            this.ctaButton.setText(nativeAd.f());
            this.ctaButton.setVisibility(View.VISIBLE);
            adTitle.setText(nativeAd.d());
            adShort.setText(nativeAd.g());
            TextView adSubtitle = (TextView) adView.findViewById(R.id.native_ad_subtitle);
            if (adSubtitle != null) {
                String str4 = null;
                if (nativeAd.a()) {
                    str4 = nativeAd.b_3.o();
                }
                adSubtitle.setText(str4);
            }
            adBody.setText(nativeAd.e());
            if (adIcon != null) {
                g.a(nativeAd.b(), adIcon);
            }
            if (portrait) {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                g.a_2 coverImage = nativeAd.c();
                int bannerWidth = coverImage.b;
                int bannerHeight = coverImage.c;
                int adWidth = adView.getWidth() > 0 ? adView.getWidth() : metrics.widthPixels;
                logDebug("bannerWidth " + bannerWidth + " bannerHeight " + bannerHeight);
                logDebug("adView w " + adView.getWidth() + " h " + adView.getHeight());
                logDebug("mediaWidth " + adWidth);
                int i = metrics.heightPixels / 3;
                // Keep the media's aspect ratio, but use at most a third of the screen height
                int integer = Math.min((int) (((double) adWidth / ((double) bannerWidth)) * ((double) ((bannerHeight)))), i);
                logDebug("mediaHeight " + integer);
                mediaView.setLayoutParams(new RelativeLayout.LayoutParams(adWidth, integer));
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
            loader.nativeAd.a(this.parentLayout, Arrays.asList(new View[]{this.bannerLayout, this.mediaView, this.ctaButton}));
        } catch (Exception e) {
            logDebug("Exception");
        }
    }

    static void logDebug(String x) {
        if (NativeAdBanner.debugEnabled) {
            Log.e(TAG, x);
        }
    }

    @Override
    protected void onDestroy() {
        if (loader != null) {
            loader.nativeAd.k();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (loader != null) {
            loader.bannerView.onAdClicked();
        }
        logDebug("finish");
        super.finish();
    }
}
