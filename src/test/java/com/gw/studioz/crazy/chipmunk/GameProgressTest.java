/*
 * Checks that GameProgress.shouldShowRate is true only while connected, unrated, with the rate
 * panel not closed and three completions. Each assertion flips one of these conditions from the
 * passing state and puts it back before the next, so only one condition differs at a time. The
 * shared static Settings fields are left restored, but the connection is left off.
 */
package com.gw.studioz.crazy.chipmunk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.core.Settings;

import org.junit.Test;

public class GameProgressTest {
	@Test
	public void theRatePromptIsDueOnlyOnlineUnratedUnpausedAfterThreeCompletions() {
		GameProgress.setConnected(true);
		Settings.rated = false;
		Settings.ratePanelClosed = false;
		Settings.completions = 3;
		assertTrue(GameProgress.shouldShowRate());

		Settings.completions = 2;
		assertFalse(GameProgress.shouldShowRate());
		Settings.completions = 3;
		Settings.ratePanelClosed = true;
		assertFalse(GameProgress.shouldShowRate());
		Settings.ratePanelClosed = false;
		Settings.rated = true;
		assertFalse(GameProgress.shouldShowRate());
		Settings.rated = false;
		GameProgress.setConnected(false);
		assertFalse(GameProgress.shouldShowRate());
	}
}
