/*
 * Implements the platform bridge on top of libGDX and the shared AdManager. Log lines go to
 * Gdx.app.log under one tag. Store pages are opened by appending a package id to a fixed store
 * address and handing it to Gdx.net.openURI. Banner placement follows the unit string. The served,
 * clicked and failed-to-load ad callbacks only log.
 */
package com.gw.studioz.crazy.chipmunk.platform;

import com.framework.ads.AdEntry;
import com.framework.ads.AdListener;
import com.framework.ads.AdManager;
import com.game.view.LayoutHelper.Anchor;
import com.game.core.Screen;
import com.badlogic.gdx.Gdx;
import com.gw.studioz.crazy.chipmunk.GameProgress;

/**
 * @name PlatformBridgeImpl
 */
public final class PlatformBridgeImpl implements PlatformBridge {

	

    @Override
    public final void init() {
    	GameProgress.setConnected(true);
    }
    
	@Override
	public final void log(String uri) {
		Gdx.app.log("CHIP", uri);
	}

	
	@Override
	public void showMessage(String msg) {
	}
	
	
	@Override
	public boolean rateApp() {
		// Passes the game's own package id, so the result is whatever openStorePage returns.
		return openStorePage("com.gw.studioz.crazy.chipmunk");
	}
	
	
	@Override
	public void exitGame() {
		Gdx.app.exit();
	}
	
	@Override
	public boolean openStorePage(String uri) {
		
		// The argument is a package id, which becomes the id query value of the store details
		// address; the full address is logged before it is opened.
		uri = "http://play.google.com/store/apps/details?id=" + uri;
		log("openWebLink uri " + uri);
    	Gdx.net.openURI( uri );
    	
		// True is returned on every call once openURI returns.
		return true;
	}
	
	@Override
	public void hideSecondaryBanner() {
		// An empty unit makes the helper anchor the banner right and top before hiding it.
		MainScreenHelper.showSecondaryBanner(false, "");
	}
	
	
	

	@Override
	public void showSecondaryBanner(boolean show, String unit) {
		MainScreenHelper.showSecondaryBanner(show, unit);
	}

	@Override
	public void hideBanner() {
		// Goes through showBanner with an empty unit, so the banner is re-anchored at the bottom
		// centre before it is made invisible.
		showBanner(false, "");
	}

	/**
	 * An empty unit anchors the banner at the bottom centre and any other unit at the top centre,
	 * both at the viewport's midpoint; unit must not be null.
	 */
	@Override
	public void showBanner(boolean show, String unit) {
		
		// Unit?
		if (unit.equals("")) {
			
			// Centered at the bottom
			AdManager.getInstance().banner.setAnchor(Anchor.CENTER, Anchor.BOTTOM, 
					Screen.camera.viewportWidth / 2f, Screen.camera.viewportHeight / 2f);
			
		} else {
			AdManager.getInstance().banner.setAnchor(Anchor.CENTER, Anchor.TOP, 
					Screen.camera.viewportWidth / 2f, Screen.camera.viewportHeight / 2f);
		}
		
		AdManager.getInstance().banner.setVisible(show);
	}

	/**
	 * MainScreenHelper.onTick passes its increasing counter here.
	 */
	@Override
	public void showInterstitial(int count) {
		AdManager.getInstance().interstitial.show(true);
	}

	@Override
	public boolean isReady(String placementId) {
		// Reports no placement as ready.
		return false;
	}
	

	@Override
	public boolean openGame(AdListener.AdType placement, AdEntry iAd) {
		// The ad's package id takes the same store-page path as rateApp.
		return openStorePage( iAd.packageName );
	}
	

	@Override
	public void onAdServed(AdListener.AdType placement, String iAd) {
		// The placement's string form is joined straight to the label, with no separator.
		log(placement + "adServed " + iAd);
	}

	@Override
	public void showGBInterstitial() { }
	
	
	@Override
	public void onAdClicked(AdListener.AdType placement, AdEntry iAd) {
		log(placement + "adClicked " + iAd.packageName);
	}


	@Override
	public void onAdFailedToLoad(AdListener.AdType placement, String iAd) {
		log(placement + "failedToLoad " + iAd);
	}

}
