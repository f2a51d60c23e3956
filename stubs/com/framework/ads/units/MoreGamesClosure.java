/*
 * Stand-in for the in-house ad library, an ad service that is not rebuilt here: it keeps what
 * the game tells it (visibility, anchors, formats asked for), never contacts a server and
 * serves no ad.
 */
package com.framework.ads.units;

public final class MoreGamesClosure extends UnitClosure {
	public MoreGamesClosure(MoreGamesAd unit) {
		super(unit);
	}
}
