/*
 * Starts the game on the desktop harness over preferences saved beforehand and waits for the main
 * menu. It then checks that the fonts and rate panel loaded, and that the saved volume, music and
 * effects values reached Settings and the playing music track.
 */
package com.gw.studioz.crazy.chipmunk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.game.DesktopHarness;
import com.game.core.GameBase;
import com.game.core.Settings;
import com.gw.studioz.crazy.chipmunk.screen.MainMenuScreen;

import org.junit.After;
import org.junit.Test;

public class GameStartTest {
	/**
	 * Stopping after each test lets the next one start a new game over its own preferences.
	 */
	@After
	public void stop() throws Exception {
		DesktopHarness.stop();
	}

	@Test
	public void reachesTheMainMenuWithTheSavedSettings() throws Exception {
		// The keys must match those the game reads, and flush writes them before the game starts
		// and loads them.
		Preferences prefs = DesktopHarness.freshPrefs("crazychipmunkPref");
		prefs.putFloat("VOLUME_LEVEL", 0.4f);
		prefs.putBoolean("CAN_PLAY_MUSIC", true);
		prefs.putBoolean("CAN_PLAY_EFFECTS", false);
		prefs.flush();

		DesktopHarness.start(new ChipmunkGame());
		DesktopHarness.waitUntil(() -> GameBase.game.getScreen() instanceof MainMenuScreen);

		GameAssets assets = GameAssets.instance;
		assertNotNull(assets.font);
		assertNotNull(assets.ratePanel);
		assertEquals(0.4f, Settings.volume, 0.0001f);
		assertTrue(Settings.musicOn);
		assertFalse(Settings.soundOn);
		// isPlaying is queried on the render thread, where the game drives its music.
		assertTrue(DesktopHarness.onRenderThread(() -> assets.musicTrack.music.isPlaying()));
		// The track plays at 0.05 of the saved level, so 0.4 gives 0.02.
		assertEquals(0.05f * 0.4f, assets.musicTrack.music.getVolume(), 0.0001f);
	}
}
