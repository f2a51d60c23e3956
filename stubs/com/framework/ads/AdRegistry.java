/*
 * Stand-in for the in-house ad library, an ad service that is not rebuilt here: it keeps what
 * the game tells it (visibility, anchors, formats asked for), never contacts a server and
 * serves no ad.
 */
package com.framework.ads;

/** The served ads, one slot a format; empty while nothing is served. */
public final class AdRegistry {
	private static AdRegistry instance;

	public final AdEntry[] entries = new AdEntry[AdConfig.Format.values().length];

	public static AdRegistry getInstance() {
		if (instance == null) {
			instance = new AdRegistry();
		}
		return instance;
	}
}
