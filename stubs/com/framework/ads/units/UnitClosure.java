/*
 * Stand-in for the in-house ad library, an ad service that is not rebuilt here: it keeps what
 * the game tells it (visibility, anchors, formats asked for), never contacts a server and
 * serves no ad.
 */
package com.framework.ads.units;

/** Called once an ad is served to its unit. */
public class UnitClosure implements Runnable {
	private final AdUnit unit;

	UnitClosure(AdUnit unit) {
		this.unit = unit;
	}

	@Override
	public void run() {
		unit.loaded = true;
	}
}
