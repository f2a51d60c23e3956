/*
 * Loads the rate panel's atlas sprites and button regions, a sparkle particle effect and a click
 * sound on the first getInstance call, then returns that same object on every later call. Loading
 * reads files and creates textures, so the first call needs a running libGDX application.
 */
package com.game.app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.audio.SoundEffect;

/** The rate panel's own art, loaded on first use. */
public final class Assets {
	private static Assets instance;

	public Sprite resultPanel;
	public Sprite resultBanner;
	public Sprite[] glows;
	public ParticleEffect sparkles;
	public Sprite arrow;
	public TextureRegion[] buttonImages;
	public SoundEffect clickSound;

	private Assets() {
		TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("data/rate/rate.pack"));
		resultPanel = atlas.createSprite("panel");
		resultBanner = atlas.createSprite("banner");
		// Both calls collect every atlas region with that name, so each array may hold several
		// frames.
		glows = atlas.createSprites("glow").toArray(Sprite.class);
		arrow = atlas.createSprite("arrow");
		buttonImages = atlas.findRegions("button").toArray(TextureRegion.class);

		sparkles = new ParticleEffect();
		sparkles.load(Gdx.files.internal("data/effects/sparkles.p"), Gdx.files.internal("data/effects"));

		clickSound = new SoundEffect(Gdx.audio.newSound(Gdx.files.internal("data/sfx/click.ogg")), 0.2f);
	}

	public static Assets getInstance() {
		if (instance == null) {
			instance = new Assets();
		}
		return instance;
	}
}
