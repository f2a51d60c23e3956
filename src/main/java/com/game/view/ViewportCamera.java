package com.game.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * Orthographic camera that fits the 854x480 base size to the window while keeping the window's
 * aspect; anchor shifts the projection bounds.
 */
public final class ViewportCamera extends OrthographicCamera {
    // Viewport size scaled to the base size
    public float scaledWidth;
    public float scaledHeight;

    public boolean debug;

    /** metrics */
    private float baseWidth;
    private float baseHeight;
    private float scale;

    /** temporary vector used for calculations */
    private Vector3 tmp = new Vector3();

    public Vector2 anchor = new Vector2();

    public ViewportCamera() {
	this.setBaseSize(854, 480);
    }

    public final void setBaseSize(float w, float h) {
	// Near plane at 0, so the projection spans from 0 to far.
	this.near = 0;
	this.baseWidth = w;
	this.baseHeight = h;
	updateViewport();
    }

    public final void updateViewport() {
	// Resize current width and height to match the specified aspect ratio
	// from the new width/height
	float currentWidth = Gdx.graphics.getWidth();
	float currentHeight = Gdx.graphics.getHeight();

	scaledWidth = currentWidth;
	scaledHeight = currentHeight;

	// Landscape example: a 1280x720 window gives height 720 / (1280/854) ≈ 480.4. That exceeds
	// 480, so height caps at 480 and width becomes 1280 / 1.5 ≈ 853.3.
	float baseAspectRatioWidth = currentWidth / baseWidth;
	float baseAspectRatioHeight = currentHeight / baseHeight;

	// Landscape
	if (currentWidth > currentHeight) {
	    // Maximise width
	    scaledWidth = baseWidth;
	    // Scale the height by the base aspect ratio
	    scaledHeight = currentHeight / baseAspectRatioWidth;
	    // If scaled height exceeds base height
	    if (scaledHeight > baseHeight) {
		// Maximise height. i.e. cap it
		scaledHeight = baseHeight;
		// Scale horizontally to match the aspect ratio
		scaledWidth = currentWidth / baseAspectRatioHeight;
	    }
	} else {
	    // Portrait fixes height at base first: a 480x800 window gives width 480 / (800/480) = 288,
	    // under 854, so the view is 288x480.
	    scaledHeight = baseHeight;
	    scaledWidth = currentWidth / baseAspectRatioHeight;
	    if (scaledWidth > baseWidth) {
		scaledWidth = baseWidth;
		scaledHeight = currentHeight / baseAspectRatioWidth;
	    }
	}

	/**
	 * Scale is NOT a good way to scale objects unless you have assets for
	 * every single resolution available.
	 * 
	 * If you don't, use a fixed screen ratio to make adding new levels
	 * easier.
	 */

	// Calculate the resolution scale according to aspect ratio
	if (scaledWidth > scaledHeight) {
	    // If landscape
	    scale = scaledWidth / scaledHeight;
	} else {
	    // If portrait
	    scale = scaledHeight / scaledWidth;
	}

	this.setToOrtho(false, scaledWidth, scaledHeight);

	if (debug) {
	    logScale();
	}

	// Must follow setToOrtho, which resets the viewport size this uses.
	centerAt(this.viewportWidth / 2, this.viewportHeight / 2);
	this.update();
    }

    /**
     * Center the camera based on the anchor
     */
    public final void centerAt(float x, float y) {
	// Anchor is a fraction of the viewport; (0, 0) keeps the camera centred.
	position.set(x - (this.viewportWidth * anchor.x), y
		- (this.viewportHeight * anchor.y), 0);
    }

    /**
     * Recalculates the projection, view and combined matrices of the camera and
     * the viewFrustum planes. Mimics libGDX's method, but offsets the projection
     * by the anchor
     */
    @Override
    public final void update() {
	// Same bounds as OrthographicCamera with the view shifted by anchor times scaled size. With
	// anchor (0, 0), width 854 and zoom 1, left/right are -427/427.
	float left = (zoom * -viewportWidth / 2) + scaledWidth * anchor.x;
	float right = (zoom * viewportWidth / 2) + scaledWidth * anchor.x;
	float top = (zoom * viewportHeight / 2) + scaledHeight * anchor.y;
	float bottom = (zoom * -viewportHeight / 2) + scaledHeight * anchor.y;

	projection.setToOrtho(left, right, bottom, top, Math.abs(near),
		Math.abs(far));
	view.setToLookAt(position, tmp.set(position).add(direction), up);

	combined.set(projection);
	Matrix4.mul(combined.val, view.val);

	invProjectionView.set(combined);
	Matrix4.inv(invProjectionView.val);
	frustum.update(invProjectionView);
    }

    public final void logScale() {
	Gdx.app.log("AR", "" + scale);
    }
}
