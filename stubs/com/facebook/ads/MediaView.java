/*
 * Stand-in for Facebook Audience Network, an ad service that is not rebuilt here, under the
 * names the code calls: it serves a native ad of plain words of its own and contacts no server.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The view that plays the ad's media. */
public final class MediaView extends View {
    public boolean autoplay;
    public NativeAd nativeAd;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    /**
     * Kept only; the real view shows its media.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
