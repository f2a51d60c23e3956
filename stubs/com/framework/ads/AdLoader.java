/*
 * Stand-in for the in-house ad library, an ad service that is not rebuilt here: it keeps what
 * the game tells it (visibility, anchors, formats asked for), never contacts a server and
 * serves no ad.
 */
package com.framework.ads;

import com.framework.net.Connection;

/** Keeps the format asked for and the closure to call once it is served, which never happens here. */
public final class AdLoader {
	public final Connection connection;
	public AdConfig.Format format;
	public Runnable closure;

	public AdLoader(Connection connection) {
		this.connection = connection;
	}

	public void load(AdConfig.Format format, Runnable closure) {
		this.format = format;
		this.closure = closure;
	}
}
