/*
 * Each frame renders the old or new screen into an offscreen buffer and draws that image through
 * the current effect. It steps through the effect list by elapsed time and sets the new screen
 * after the last effect.
 */
package com.game.widgets.transition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Matrix4;
import com.game.core.Screen;
import com.game.widgets.transition.Transitions.Effect;

import java.util.ArrayList;

/**
 * Plays its effects in order, each for its duration, on an image of the old
 * or the new screen, then sets the new screen.
 */
public final class ScreenTransition extends Screen {
	private final Screen from;
	private final Screen to;
	private final ArrayList<Effect> effects;
	private int current;
	private float elapsed;

	private final FrameBuffer buffer;
	private final TextureRegion image;
	private final Matrix4 projection = new Matrix4();

	public ScreenTransition(Screen from, Screen to, ArrayList<Effect> effects) {
		this.from = from;
		this.to = to;
		this.effects = effects;
		int width = Gdx.graphics.getBackBufferWidth();
		int height = Gdx.graphics.getBackBufferHeight();
		buffer = new FrameBuffer(Pixmap.Format.RGB888, width, height, false);
		image = new TextureRegion(buffer.getColorBufferTexture());
		// Framebuffer textures come out upside down against the batch's y-up coordinates, so the
		// region is flipped vertically.
		image.flip(false, true);
		projection.setToOrtho2D(0, 0, width, height);
		to.layout();
	}

	@Override
	public void update(float delta) {
		elapsed += delta;
		// Any time past the duration is dropped when elapsed resets to zero.
		if (elapsed >= effects.get(current).duration) {
			elapsed = 0;
			current++;
			if (current == effects.size()) {
				buffer.dispose();
				game.setScreen(to);
			}
		}
	}

	@Override
	public void render(float delta) {
		Effect effect = effects.get(current);
		buffer.begin();
		(effect.showsNewScreen ? to : from).render(delta);
		buffer.end();

		clearScreen();
		batch.setProjectionMatrix(projection);
		batch.begin();
		// Progress runs from 0 toward 1; for example, 0.15 s into a 0.5 s effect gives 0.3.
		effect.draw(batch, image, elapsed / effect.duration);
		batch.end();
	}
}
