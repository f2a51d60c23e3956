/*
 * Global mutable flags shared by the audio and panel code.
 */
package com.game.core;

public class Settings {
	public static int completions;
	public static boolean rated;

	public static String appName = "gw";
	public static String prefsName = "gwPref";
	public static float volume = 1;
	public static boolean musicOn = true;
	public static boolean soundOn = true;
	/**
	 * The result panel sets this when it closes.
	 */
	public static boolean ratePanelClosed = false;

	public static boolean connected = false;
}
