package com.game.widgets.transition;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** The effects a {@link ScreenTransition} plays in order. */
public final class Transitions {
	public abstract static class Effect {
		public final float duration;
		// whether this effect shows the new screen rather than the old one
		final boolean showsNewScreen;

		Effect(float duration, boolean showsNewScreen) {
			this.duration = duration;
			this.showsNewScreen = showsNewScreen;
		}

		/** Draws the screen's image at the given progress, 0 to 1. */
		abstract void draw(SpriteBatch batch, TextureRegion image, float progress);
	}

	/** The old screen fades out. */
	public static final class FadeEffect extends Effect {
		public FadeEffect(float duration) {
			super(duration, false);
		}

		@Override
		void draw(SpriteBatch batch, TextureRegion image, float progress) {
			batch.setColor(1, 1, 1, 1 - progress);
			batch.draw(image, 0, 0);
			batch.setColor(1, 1, 1, 1);
		}
	}

	/** The new screen slides in from the right. */
	public static final class SlideEffect extends Effect {
		public SlideEffect(float duration) {
			super(duration, true);
		}

		@Override
		void draw(SpriteBatch batch, TextureRegion image, float progress) {
			batch.draw(image, image.getRegionWidth() * (1 - progress), 0);
		}
	}
}
