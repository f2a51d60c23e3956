/*
 * Draws one frame of the level. It clears the screen and points the shared batch at the world
 * camera. Then, inside one begin and end pair, it draws the background layer, the obstacle layer,
 * the world's items, each column's coins, the power-up, star coin and enemy, and the player last,
 * so each later draw lies over the earlier ones.
 */
package com.gw.studioz.crazy.chipmunk.screen;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.TimeUtils;
import com.game.core.GameBase;
import com.game.core.Screen;
import com.gw.studioz.crazy.chipmunk.entities.Bird;
import com.gw.studioz.crazy.chipmunk.entities.Debris;
import com.gw.studioz.crazy.chipmunk.world.GameWorld;
import com.gw.studioz.crazy.chipmunk.world.PatternSpawner;

/**
 * The level's world, drawn with its camera.
 */
public final class GameScreen extends Screen {
	private final GameWorld world = new GameWorld(batch, 0, TimeUtils.millis(), TimeUtils.nanoTime());

	@Override
	public void render(float delta) {
		clearScreen();
		// The camera is updated before its combined matrix is read, so the frame is drawn from the
		// camera's current position.
		world.camera.update();
		batch.setProjectionMatrix(world.camera.combined);
		batch.begin();
		world.backgroundLayer.render(batch, world.camera);
		world.obstacleLayer.render(batch, world.camera);
		for (Bird item : world.items) {
			item.sprite.draw(batch);
		}
		for (PatternSpawner.Column column : world.patternSpawner.columns) {
			for (Debris coin : column.coins) {
				coin.drawAndCheckGround(column.sprite, batch, 0);
			}
		}
		draw(world.powerUp.sprite, world.powerUp.bounds);
		draw(world.starCoin.sprite, world.starCoin.bounds);
		draw(world.enemy.sprite, world.enemy.bounds);
		world.player.currentSprite.draw(batch);
		batch.end();
	}

	/**
	 * Moves the sprite to its rectangle's corner before drawing, because these entities keep their
	 * place in bounds rather than in the sprite.
	 */
	private static void draw(Sprite sprite, Rectangle bounds) {
		sprite.setPosition(bounds.x, bounds.y);
		sprite.draw(batch);
	}

	@Override
	public boolean onBack() {
		GameBase.game.setScreenWithTransition(new MainMenuScreen());
		return false;
	}
}
