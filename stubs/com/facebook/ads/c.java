/*
 * Stand-in for Facebook Audience Network, an ad service that is not rebuilt here, under the
 * shrunk names the code calls: it serves a native ad of plain words of its own and contacts
 * no server.
 */
package com.facebook.ads;

/** Hears of an ad: loaded, failed, clicked. */
public interface c {
    void a(a_2 ad);

    void a(b error);

    void a();
}
