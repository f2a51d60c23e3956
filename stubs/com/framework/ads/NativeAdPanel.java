/*
 * Stand-in for the in-house ad library, an ad service that is not rebuilt here: it keeps what
 * the game tells it (visibility, anchors, formats asked for), never contacts a server and
 * serves no ad.
 */
package com.framework.ads;

import com.badlogic.gdx.math.Rectangle;

/** The panel an ad is shown on, over its backdrop. */
public final class NativeAdPanel {
	public AdEntry loadedAd;
	public final Rectangle backdrop = new Rectangle();
}
