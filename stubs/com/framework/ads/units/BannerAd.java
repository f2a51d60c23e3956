/*
 * Stand-in for the in-house ad library, an ad service that is not rebuilt here: it keeps what
 * the game tells it (visibility, anchors, formats asked for), never contacts a server and
 * serves no ad.
 */
package com.framework.ads.units;

import com.game.view.LayoutHelper.Anchor;

public final class BannerAd extends AdUnit {
	public Anchor anchorH, anchorV;
	public float x, y;

	public void setAnchor(Anchor anchorH, Anchor anchorV, float x, float y) {
		this.anchorH = anchorH;
		this.anchorV = anchorV;
		this.x = x;
		this.y = y;
	}
}
