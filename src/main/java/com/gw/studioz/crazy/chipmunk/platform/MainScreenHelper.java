package com.gw.studioz.crazy.chipmunk.platform;

import com.game.view.LayoutHelper.Anchor;
import com.game.core.Screen;
import com.framework.ads.AdManager;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.gw.studioz.crazy.chipmunk.ChipmunkGame;
import com.gw.studioz.crazy.chipmunk.GameProgress;

/**
 * @name MainScreenHelper
 */
public final class MainScreenHelper {

	
	// Counter passed to the bridge
	private int counter;
	
	// Platform Bridge
	public final PlatformBridge bridge = ChipmunkGame.platform;
	
	// GameProgress
	public GameProgress progress;
	
	
	// --------------------------------------------------------------
	// --------------------------------------------------------------
	
	// Tap Counter
	private int tapCount = 0;
	
	/**
	 * Passes the counter to the bridge and advances it
	 */
	public final void onTick() {
		// Passes the value before advancing it, so the first call passes 0.
		bridge.showInterstitial(counter);
		counter++;
	}
	
	/**
	 * On Click Events: every other tap shows the interstitial (desktop)
	 * or calls showGBInterstitial (Android), the others call onTick
	 */
	public final void onTap() {
		
		// Post-increment: the test sees the old count, so the first tap (0) shows an interstitial,
		// the second calls onTick, and so on. After int overflow the count turns negative, but the
		// remainder is still 0 or -1, so taps keep alternating.
		if (tapCount++ % 2 == 0) {
			if (!Gdx.app.getType().equals(Application.ApplicationType.Android)) {
				AdManager.getInstance().interstitial.show(true);
			} else {
				bridge.showGBInterstitial();
			}
		} else {
			onTick();
		}
	}
	
	
	// --------------------------------------------------------------
	// --------------------------------------------------------------

	
	/**
	 * Shows the fullscreen ad view at a fixed size
	 */
	public static void showMoreGames() {
		AdManager.getInstance().fullscreenAd.setVisible(true);
		AdManager.getInstance().fullscreenAd.panel.backdrop.setSize(1000f, 1000f);
	}
	
	/**
	 * Show Banner
	 * 
	 * @param show
	 * @param unit
	 */
	public static void showSecondaryBanner(boolean show, String unit) {
		
		// Unit?
		if (!unit.equals("")) {
			
			// Centered at the top
			AdManager.getInstance().secondaryBanner.setAnchor(Anchor.CENTER, Anchor.TOP, 
					Screen.camera.viewportWidth / 2f, Screen.camera.viewportHeight / 2f);
			
		} else {
			// An empty unit anchors right-top; any other unit anchors centre-top. unit must not be
			// null, since equals is called on it.
			AdManager.getInstance().secondaryBanner.setAnchor(Anchor.RIGHT, Anchor.TOP, 
					Screen.camera.viewportWidth / 2f, Screen.camera.viewportHeight / 2f);
		}
		
		// Runs after either branch, so hiding also re-anchors the banner.
		AdManager.getInstance().secondaryBanner.setVisible(show);
	}
	

	
	
	
}
