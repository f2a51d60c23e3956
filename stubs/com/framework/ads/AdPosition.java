/*
 * Stand-in for the in-house ad library, an ad service that is not rebuilt here: it keeps what
 * the game tells it (visibility, anchors, formats asked for), never contacts a server and
 * serves no ad.
 */
package com.framework.ads;

/** Offset of the ad views from their anchors. */
public final class AdPosition {
	public static float offsetX;
	public static float offsetY;
}
