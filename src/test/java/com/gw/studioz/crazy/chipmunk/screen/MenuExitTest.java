/*
 * With fresh preferences, Escape on the main menu ends the game through the harness, and the rate
 * panel stays hidden. RatePromptTest covers the opposite case, where saved completions make the
 * prompt due.
 */
package com.gw.studioz.crazy.chipmunk.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.DesktopHarness;
import com.game.core.GameBase;
import com.gw.studioz.crazy.chipmunk.ChipmunkGame;
import com.gw.studioz.crazy.chipmunk.GameAssets;

import org.junit.After;
import org.junit.Test;

public class MenuExitTest {
	@After
	public void stop() throws Exception {
		DesktopHarness.stop();
	}

	@Test
	public void backOnTheMenuLeavesTheGameThroughTheBridge() throws Exception {
		DesktopHarness.freshPrefs("crazychipmunkPref");
		DesktopHarness.start(new ChipmunkGame());
		DesktopHarness.waitUntil(() -> GameBase.game.getScreen() instanceof MainMenuScreen);

		DesktopHarness.xdotool("key", "Escape");
		// ended reports that the game asked to quit.
		assertTrue(DesktopHarness.ended());
		assertFalse(GameAssets.instance.ratePanel.active);
	}
}
