/*
 * Holds the player's progress and settings as a singleton loaded from preferences. initialize()
 * must run before getInstance(), which returns null until then. Its constructor reads prefsName,
 * so that name must be set first. The static setters change shared Settings fields and write them
 * to preferences at once, so there is no separate save step.
 */
package com.gw.studioz.crazy.chipmunk;

import com.game.core.FpsCounter;
import com.game.core.Prefs;
import com.game.core.Settings;
import com.gw.studioz.crazy.chipmunk.platform.MainScreenHelper;

public final class GameProgress extends Settings {

	public final int maxPowerLevel = 16;
	private final int minPowerLevel = 1;
	public final int maxLevel = 11;
	public final int powerLevelCount = 8;
	public FpsCounter fpsCounter;
	private int maxUnlockedLevel;
	private int currentLevel;
	public long totalCoinsCollected;
	public long totalScore;
	public long totalHeight;
	/**
	 * Holds one stored level per power slot, read from keys POWER_LVL_0 to POWER_LVL_7.
	 */
	public int[] powerLevels = new int[powerLevelCount];
	public MainScreenHelper adController = new MainScreenHelper();

	private static GameProgress instance;

	private GameProgress() {
		// This instance is not kept; the reads below go through static Prefs methods.
		new Prefs(prefsName);
		this.maxUnlockedLevel = Prefs.getInt("MAX_UN_LEVEL");
		this.currentLevel = Prefs.getInt("CURRENT_LEVEL");
		this.volume = Prefs.getFloat("VOLUME_LEVEL");
		this.musicOn = Prefs.getBoolean("CAN_PLAY_MUSIC", true);
		this.soundOn = Prefs.getBoolean("CAN_PLAY_EFFECTS", true);
		totalCoinsCollected = Prefs.getLong("TOTAL_COINS_COLLECTED");
		totalScore = Prefs.getLong("TOTAL_SCORE");
		totalHeight = Prefs.getLong("TOTAL_HEIGHT");

		for (int i = 0; i < powerLevels.length; i++)
			powerLevels[i] = Prefs.getInt("POWER_LVL_" + i);

		this.rated = Prefs.getBoolean("RATED", false);
		this.completions = Prefs.getInt("NO_OF_COMPLETION");
	}

	public static GameProgress getInstance() {
		return instance;
	}

	public static void initialize() {
		instance = new GameProgress();
	}

	public static void setConnected(boolean connected) {
		Settings.connected = connected;
	}

	/**
	 * True only when online, not yet rated, the rate panel is not closed and at least three
	 * completions are recorded.
	 */
	public static boolean shouldShowRate() {
		return connected && !rated && !ratePanelClosed && completions > 2;
	}

	public static void setMusicEnabled(boolean b) {
		musicOn = b;
		Prefs.putBoolean("CAN_PLAY_MUSIC", musicOn);
	}

	public static void setEffectsEnabled(boolean b) {
		soundOn = b;
		Prefs.putBoolean("CAN_PLAY_EFFECTS", soundOn);
	}

	public static void setVolume(int vol) {
		// The setting is divided by 5, so vol 3 is stored as 0.6 and vol 5 as 1.0.
		volume = vol / 5f;
		Prefs.putFloat("VOLUME_LEVEL", volume);
	}

	public static void markRated() {
		rated = true;
		Prefs.putBoolean("RATED", rated);
	}

	public static void incrementCompletions() {
		completions++;
		Prefs.putInt("NO_OF_COMPLETION", completions);
	}

}
