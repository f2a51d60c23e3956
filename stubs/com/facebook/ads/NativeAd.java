/*
 * Stand-in for Facebook Audience Network, an ad service that is not rebuilt here, under the
 * names the code calls: it serves a native ad of plain words of its own and contacts no server.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The native ad. */
public final class NativeAd implements Ad {
    /** What the ad caches as it loads. */
    public enum MediaCacheFlag {
        ALL
    }

    /** One of the ad's images. */
    public static final class Image {
        private final int width;
        private final int height;

        Image(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private AdListener listener;
    private final String placementId;
    private boolean loaded;
    private final List<View> registered = new ArrayList<View>();

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad; the listener hears of it on the main thread. An empty placement id is refused. */
    public void loadAd(MediaCacheFlag cache) {
        // The cache flag is ignored and no request is made; the real ad fetches from its server.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.length() == 0) {
                    listener.onError(NativeAd.this, new AdError("no placement id"));
                } else {
                    loaded = true;
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public Image getAdIcon() {
        return new Image(128, 128);
    }

    public Image getAdCoverImage() {
        return new Image(1200, 628);
    }

    public String getAdTitle() {
        // Fixed text even before loading; the real getters give null until loaded.
        return "Sponsored game";
    }

    public String getAdSubtitle() {
        return isAdLoaded() ? "Free to play" : null;
    }

    public String getAdBody() {
        return "A game you may like.";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getAdSocialContext() {
        return "Free";
    }

    /** Clicks on the view, or on the listed ones in it, reach the listener. */
    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, Collections.singletonList(view));
    }

    public void registerViewForInteraction(View view, List<View> clickables) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(NativeAd.this);
            }
        };
        for (View clickable : clickables) {
            if (clickable != null) {
                clickable.setOnClickListener(click);
                registered.add(clickable);
            }
        }
    }

    public void unregisterView() {
        for (View view : registered) {
            view.setOnClickListener(null);
        }
        registered.clear();
    }

    /** Shows the image, one plain colour here, at its size. */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(230, 90, 50));
        view.setImageBitmap(bitmap);
    }
}
