/*
 * Stand-in for Facebook Audience Network, an ad service that is not rebuilt here, under the
 * names the code calls: it serves a native ad of plain words of its own and contacts no server.
 */
package com.facebook.ads;

/** An ad. */
public interface Ad {
}
