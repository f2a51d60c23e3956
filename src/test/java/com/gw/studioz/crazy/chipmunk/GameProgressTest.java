package com.gw.studioz.crazy.chipmunk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.core.Settings;

import org.junit.Test;

public class GameProgressTest {
	@Test
	public void theRatePromptIsDueOnlyOnlineUnratedUnpausedAfterThreeCompletions() {
		GameProgress.setConnected(true);
		Settings.running = false;
		Settings.paused = false;
		Settings.levelCount = 3;
		assertTrue(GameProgress.shouldShowRate());

		Settings.levelCount = 2;
		assertFalse(GameProgress.shouldShowRate());
		Settings.levelCount = 3;
		Settings.paused = true;
		assertFalse(GameProgress.shouldShowRate());
		Settings.paused = false;
		Settings.running = true; // rated
		assertFalse(GameProgress.shouldShowRate());
		Settings.running = false;
		GameProgress.setConnected(false);
		assertFalse(GameProgress.shouldShowRate());
	}
}
