/*
 * Saving three completions makes the rate prompt due. Escape on the menu then opens the rate
 * panel, marked to exit on close, instead of leaving. Once the panel's reveal delay passes,
 * tapping its button ends the game.
 */
package com.gw.studioz.crazy.chipmunk.screen;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.game.DesktopHarness;
import com.game.app.panels.ResultPanel;
import com.game.core.GameBase;
import com.gw.studioz.crazy.chipmunk.ChipmunkGame;
import com.gw.studioz.crazy.chipmunk.GameAssets;

import org.junit.After;
import org.junit.Test;

public class RatePromptTest {
	@After
	public void stop() throws Exception {
		DesktopHarness.stop();
	}

	@Test
	public void backWithTheRatePromptDueShowsTheDialogThatLeavesTheGame() throws Exception {
		Preferences prefs = DesktopHarness.freshPrefs("crazychipmunkPref");
		prefs.putInteger("NO_OF_COMPLETION", 3);
		prefs.flush();
		DesktopHarness.start(new ChipmunkGame());
		DesktopHarness.waitUntil(() -> GameBase.game.getScreen() instanceof MainMenuScreen);

		DesktopHarness.xdotool("key", "Escape");
		ResultPanel dialog = GameAssets.instance.ratePanel;
		assertTrue(dialog.active);
		assertTrue(dialog.exitOnClose);

		// revealDelay is in seconds; ×1000 gives milliseconds, plus a 200 ms margin before the
		// button is tapped.
		Thread.sleep((long) (ResultPanel.revealDelay * 1000) + 200);
		DesktopHarness.tap(30, 30);
		assertTrue(DesktopHarness.ended());
	}
}
