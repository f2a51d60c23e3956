package com.engine.graphics.parallax;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

/** Layers drawn behind the world, each scrolling at its own ratio and repeating after its size plus padding. */
public final class ParallaxBackground {
	/**
	 * Layers are drawn in the order they were added, so the first one added ends up beneath the
	 * others.
	 */
	private final Array<ParallaxLayer> layers = new Array<ParallaxLayer>();

	public void addLayer(ParallaxLayer layer) {
		layers.add(layer);
	}

	/** Draws every layer in world units for the camera's view; the batch must be begun. */
	public void render(SpriteBatch batch, OrthographicCamera camera) {
		float left = camera.position.x - camera.viewportWidth / 2;
		float bottom = camera.position.y - camera.viewportHeight / 2;
		for (ParallaxLayer layer : layers) {
			Sprite sprite = layer.sprite;
			// world units per pixel of the layer's art
			float unit = sprite.getWidth() / sprite.getRegionWidth();
			float spanX = sprite.getWidth() + layer.padding.x * unit;
			float spanY = sprite.getHeight() + layer.padding.y * unit;
			// from the copy just left of (below) the view's edge, one copy every span
			float startX = left + ((layer.position.x * unit - left * layer.ratio.x) % spanX + spanX) % spanX - spanX;
			// Java's % keeps the dividend's sign, so the span is added and the remainder taken
			// again to land in [0, span). For example, with span 1, bottom 10.5, ratio 1 and
			// position 0: (-10.5 % 1 + 1) % 1 = 0.5, so the start is 10. With ratio 1 the copies
			// stay put in the world; with ratio 0 they move with the view.
			float startY = bottom + ((layer.position.y * unit - bottom * layer.ratio.y) % spanY + spanY) % spanY - spanY;
			// Both spans must be positive, or these loops never advance.
			for (float x = startX; x < left + camera.viewportWidth; x += spanX) {
				for (float y = startY; y < bottom + camera.viewportHeight; y += spanY) {
					sprite.setPosition(x, y);
					sprite.draw(batch);
				}
			}
		}
	}
}
