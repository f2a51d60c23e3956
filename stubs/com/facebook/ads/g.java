/*
 * Stand-in for Facebook Audience Network, an ad service that is not rebuilt here, under the
 * shrunk names the code calls: it serves a native ad of plain words of its own and contacts
 * no server.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The native ad. */
public final class g implements com.facebook.ads.a_2 {
    /** What the ad caches as it loads. */
    public enum b {
        e
    }

    /** One of the ad's images: width b, height c. */
    public static final class a_2 {
        public final int b;
        public final int c;

        a_2(int width, int height) {
            b = width;
            c = height;
        }
    }

    /** The ad's further texts. */
    public static final class Details {
        public String o() {
            return "Free to play";
        }
    }

    public c a;
    public final Details b_3 = new Details();
    private final String placementId;
    private boolean loaded;
    private final List<View> registered = new ArrayList<View>();

    public g(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Loads the ad; the listener hears of it on the main thread. An empty placement id is refused. */
    public void a(b cache) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.length() == 0) {
                    a.a(new com.facebook.ads.b("no placement id"));
                } else {
                    loaded = true;
                    a.a(g.this);
                }
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public a_2 b() {
        return new a_2(128, 128);
    }

    public a_2 c() {
        return new a_2(1200, 628);
    }

    public String d() {
        return "Sponsored game";
    }

    public String e() {
        return "A game you may like.";
    }

    public String f() {
        return "Install";
    }

    public String g() {
        return "Free";
    }

    /** Clicks on the view, or on the listed ones in it, reach the listener. */
    public void a(View view) {
        a(view, Collections.singletonList(view));
    }

    public void a(View view, List<View> clickables) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a.a();
            }
        };
        for (View clickable : clickables) {
            if (clickable != null) {
                clickable.setOnClickListener(click);
                registered.add(clickable);
            }
        }
    }

    public void k() {
        for (View view : registered) {
            view.setOnClickListener(null);
        }
        registered.clear();
    }

    /** Shows the image, blank here, at its size. */
    public static void a(a_2 image, ImageView view) {
        view.setImageBitmap(Bitmap.createBitmap(image.b, image.c, Bitmap.Config.ARGB_8888));
    }
}
