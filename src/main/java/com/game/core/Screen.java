package com.game.core;

import com.game.view.ViewportCamera;

// game screen
public abstract class Screen extends GameBase {
	public static ViewportCamera camera = new ViewportCamera();

	public String eventName = "";
	public String eventLabel = "";

	// Whether this is a tracked screen.
	public boolean isTracked() {
		return true;
	}

	// Whether we track this screen on load.
	public boolean isTrackedOnIdle() {
		return isTracked();
	}

	// Whether we track this screen on exit.
	public boolean isTrackedOnExit() {
		return isTracked();
	}

	@Override
	public void clearComponents() {
		super.clearComponents();
		reportState();
	}

	/** Reports information about the screen when we enter it. */
	public final void reportState() {

		if (game.host != null) {
			game.host.trackScreen(isTracked(), eventName);
			game.host.trackEvent(isTrackedOnIdle(), eventLabel);
		}
	}

	/** Event tracking on exit. */

	public final static void reportEnd() {
		if (game.host != null) {
			game.host.flushEvents();
			game.host.exitApp();
		}
	}

	@Override
	public void layout() {
		camera.updateViewport();
		applyProjection();
		updateCameraCenter();
		super.layout();
	}

	/** Reset camera for UI elements */
	public final void resetCamera() {
		ViewportCamera cam = camera;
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
