/*
 * Stand-in for the in-house ad library, an ad service that is not rebuilt here: it keeps what
 * the game tells it (visibility, anchors, formats asked for), never contacts a server and
 * serves no ad.
 */
package com.framework.ads.units;

import com.framework.ads.AdLoader;

/** An ad view: its loader, whether an ad was served to it, and whether it is shown. */
public class AdUnit {
	public AdLoader loader;
	public boolean loaded;
	public boolean visible;

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
