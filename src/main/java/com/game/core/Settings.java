package com.game.core;

public class Settings {
	public static int levelCount;
	public static boolean running;

	public static String appName = "gw";
	public static String prefsName = "gwPref";
	public static float volume = 1;
	public static boolean musicOn = true;
	public static boolean soundOn = true;
	public static boolean paused = false;

	public static boolean debugMode = false;
}
