/*
 * Runs the world objects directly, with no game started. A bird is reset until it turns right,
 * then until it turns left. A spawner's reused column is checked for coins outside its new
 * pattern.
 */
package com.gw.studioz.crazy.chipmunk.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.ui.anim.FrameAnimation;
import com.gw.studioz.crazy.chipmunk.entities.Bird;
import com.gw.studioz.crazy.chipmunk.entities.Debris;

import org.junit.Test;

/** The level's reused objects start again as new ones would. */
public class WorldRulesTest {
	@Test
	public void aBirdResetToTheLeftStandsStillAsANewLeftBirdDoes() {
		Bird bird = new Bird(new Sprite(), 1, 2);
		// reset chooses the variant, so it is repeated until RIGHT comes up; the loop would not
		// end if that variant never came.
		while (bird.variant != bird.RIGHT)
			bird.reset(1, 2);
		// A right bird moves at its speed.
		assertEquals(bird.speed, bird.velocity.x, 0);
		while (bird.variant != bird.LEFT)
			bird.reset(1, 2);
		// Reset from a moving right bird to the left, the velocity must be zero again.
		assertEquals(0, bird.velocity.x, 0);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aReusedColumnHoldsOnlyItsNewPatternsCoins() {
		// Four coin animations, each with a 0.08 frame duration and an empty sprite.
		FrameAnimation<Sprite>[] coins = new FrameAnimation[4];
		for (int i = 0; i < coins.length; i++)
			coins[i] = new FrameAnimation<Sprite>(0.08f, new Sprite());
		PatternSpawner spawner = new PatternSpawner(coins, coins[0], 6, 0);
		for (int y = 100; y <= 500; y += 100)
			spawner.spawn(6, y); // the sixth pattern takes the lowest column
		// The last column in the list is the one reused for the pattern spawned at y 500.
		PatternSpawner.Column reused = spawner.columns.get(spawner.columns.size() - 1);
		assertEquals(500, reused.y, 0);
		// Each coin must lie from 4 below to 18 above the column's y of 500, so coins left from
		// its earlier pattern would fail.
		for (Debris coin : reused.coins)
			assertTrue(coin.position.y >= 496 && coin.position.y <= 518);
	}
}
