/*
 * Stand-in for Facebook Audience Network, an ad service that is not rebuilt here, under the
 * names the code calls: it serves a native ad of plain words of its own and contacts no server.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** The view that links to the ad's choices. */
public final class AdChoicesView extends View {
    /**
     * The ad is ignored here, unlike the real view.
     */
    public AdChoicesView(Context context, NativeAd nativeAd) {
        super(context);
    }

    /** A small square in the ad's corner, as the choices icon is. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }
}
