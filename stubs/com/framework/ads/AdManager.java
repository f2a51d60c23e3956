/*
 * Stand-in for the in-house ad library, an ad service that is not rebuilt here: it keeps what
 * the game tells it (visibility, anchors, formats asked for), never contacts a server and
 * serves no ad.
 */
package com.framework.ads;

import com.framework.ads.units.BannerAd;
import com.framework.ads.units.FullscreenAd;
import com.framework.ads.units.IconAd;
import com.framework.ads.units.MoreGamesAd;
import com.framework.net.Connection;

public final class AdManager {
	private static AdManager instance;

	public final Connection connection = new Connection();
	public final BannerAd bannerAd = new BannerAd();
	public final IconAd iconAd = new IconAd();
	public final MoreGamesAd moreGamesAd = new MoreGamesAd();
	public final FullscreenAd fullscreenAd = new FullscreenAd();
	public final FullscreenAd interstitial = new FullscreenAd();
	public final BannerAd banner = new BannerAd();
	public final BannerAd secondaryBanner = new BannerAd();
	public final NativeAdView gbNativeView = new NativeAdView();

	public static void initialize() {
		instance = new AdManager();
	}

	public static AdManager getInstance() {
		if (instance == null) {
			initialize();
		}
		return instance;
	}
}
