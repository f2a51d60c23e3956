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
    public final void showAd() {
    	GameProgress.setConnected(true);
    }
    
	@Override
	public final void openUrl(String uri) {
		Gdx.app.log("CHIP", uri);
	}

	
	@Override
	public void shareText(String msg) {
	}
	
	
	@Override
	public boolean isOnline() {
		return isFeatureEnabled("com.gw.studioz.crazy.chipmunk");
	}
	
	
	@Override
	public void hideAd() {
		Gdx.app.exit();
	}
	
	@Override
	public boolean isFeatureEnabled(String uri) {
		
		uri = "http://play.google.com/store/apps/details?id=" + uri;
		openUrl("openWebLink uri " + uri);
    	Gdx.net.openURI( uri );
    	
		return true;
	}
	
	@Override
	public void exitApp() {
		MainScreenHelper.showBanner(false, "");
	}
	
	
	

	@Override
	public void trackEvent(boolean show, String unit) {
		MainScreenHelper.showBanner(show, unit);
	}

	@Override
	public void flushEvents() {
		trackScreen(false, "");
	}

	@Override
	public void trackScreen(boolean show, String unit) {
		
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

	@Override
	public void setOrientation(int orientation) {
		AdManager.getInstance().interstitial.show(true);
	}

	@Override
	public boolean isReady(String placementId) {
		return false;
	}
	

	@Override
	public boolean openGame(AdListener.AdType placement, AdEntry iAd) {
		return isFeatureEnabled( iAd.packageName );
	}
	

	@Override
	public void onAdServed(AdListener.AdType placement, String iAd) {
		openUrl(placement + "adServed " + iAd);
	}

	@Override
	public void rateApp() { }
	
	
	@Override
	public void onAdClicked(AdListener.AdType placement, AdEntry iAd) {
		openUrl(placement + "adClicked " + iAd.packageName);
	}


	@Override
	public void onAdFailedToLoad(AdListener.AdType placement, String iAd) {
		openUrl(placement + "failedToLoad " + iAd);
	}

}
