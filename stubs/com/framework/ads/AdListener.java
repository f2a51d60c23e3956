/*
 * Stand-in for the in-house ad library, an ad service that is not rebuilt here: it keeps what
 * the game tells it (visibility, anchors, formats asked for), never contacts a server and
 * serves no ad.
 */
package com.framework.ads;

/** What the host platform does for the ad library. */
public interface AdListener {
	enum AdType {
		GBNative, GBFull
	}

	void onAdServed(AdType source, String name);

	void onAdClicked(AdType source, AdEntry ad);

	void onAdFailedToLoad(AdType source, String errorMessage);

	boolean isReady(String packageName);

	boolean openGame(AdType source, AdEntry ad);
}
