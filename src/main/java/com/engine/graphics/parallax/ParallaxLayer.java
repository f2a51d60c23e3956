package com.engine.graphics.parallax;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

/**
 * One layer of a {@link ParallaxBackground}. Position and padding are in
 * pixels of the layer's art; the ratio is how fast the layer moves against
 * the camera (0 stays on screen, 1 moves with the world).
 */
public final class ParallaxLayer {
	public final Sprite sprite;
	public final Vector2 position;
	public final Vector2 padding;
	public final Vector2 ratio;

	public ParallaxLayer(Sprite sprite, Vector2 position, Vector2 padding, Vector2 ratio) {
		this.sprite = sprite;
		this.position = position;
		this.padding = padding;
		this.ratio = ratio;
	}
}
