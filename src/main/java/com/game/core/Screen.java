package com.game.core;

import com.game.view.ViewportCamera;

// game screen
public abstract class Screen extends GameBase {
	public static ViewportCamera camera = new ViewportCamera();

	public String bannerPlace = "";
	public String secondaryBannerPlace = "";

	// Whether this screen shows the banner.
	public boolean showsBanner() {
		// The secondary banner and exit tracking follow this unless overridden.
		return true;
	}

	// Whether this screen shows the secondary banner.
	public boolean showsSecondaryBanner() {
		return showsBanner();
	}

	// Whether we track this screen on exit.
	public boolean isTrackedOnExit() {
		return showsBanner();
	}

	// Called on the BACK key (ESCAPE on the desktop).
	public boolean onBack() {
		return false;
	}

	@Override
	public void clearComponents() {
		super.clearComponents();
		// Clearing components on entry also reapplies this screen's banner state.
		showBanners();
	}

	/** Shows or hides the banners as the screen asks when we enter it. */
	public final void showBanners() {

		// With no host, the banner calls are skipped.
		if (game.host != null) {
			game.host.showBanner(showsBanner(), bannerPlace);
			game.host.showSecondaryBanner(showsSecondaryBanner(), secondaryBannerPlace);
		}
	}

	/** Hides both banners. */

	public final static void hideBanners() {
		if (game.host != null) {
			game.host.hideBanner();
			game.host.hideSecondaryBanner();
		}
	}

	@Override
	public void layout() {
		// The camera and projection are updated before super.layout, so onLayout sees the new
		// size.
		camera.updateViewport();
		applyProjection();
		updateCameraCenter();
		super.layout();
	}

	/** Reset camera for UI elements */
	public final void resetCamera() {
		ViewportCamera cam = camera;
		// Uses a fixed 480 by 800 view rather than the camera's base size.
		cam.setToOrtho(false, 480, 800);
		if (cam.debug) {
			cam.logScale();
		}
		cam.centerAt(cam.viewportWidth / 2, cam.viewportHeight / 2);
		cam.update();

		applyProjection();

		updateCameraCenter();
		super.layout();
	}

	// sets the center for the current camera
	private static void updateCameraCenter() {
		viewCenterX = camera.scaledWidth / 2;
		viewCenterY = camera.scaledHeight / 2;
	}
}
