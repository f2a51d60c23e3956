/*
 * Static helpers over one shared libGDX preferences store. Every get and put flushes it right
 * away.
 */
package com.game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class Prefs {
  public static Preferences prefs = Gdx.app.getPreferences("defaultPref");

  /**
   * Constructing an instance replaces the shared store, so all later static calls use the new
   * name.
   */
  public Prefs(String prefsName) {
    prefs = Gdx.app.getPreferences(prefsName);
  }

  public static int getInt(String key) {
    // Missing keys read as 0 for integers and longs.
    int i = prefs.getInteger(key, 0);
    prefs.flush();
    return i;
  }

  public static void putInt(String key, int value) {
    prefs.putInteger(key, value);
    prefs.flush();
  }

  public static long getLong(String key) {
    long i = prefs.getLong(key, 0);
    prefs.flush();
    return i;
  }

  public static void putLong(String key, long l) {
    prefs.putLong(key, l);
    prefs.flush();
  }

  public static float getFloat(String key) {
    // Missing float keys default to 1, not 0.
    float f = prefs.getFloat(key, 1);
    prefs.flush();
    return f;
  }

  public static void putFloat(String key, float value) {
    prefs.putFloat(key, value);
    prefs.flush();
  }

  public static boolean getBoolean(String key, boolean bln) {
    boolean b = prefs.getBoolean(key, bln);
    prefs.flush();
    return b;
  }

  public static void putBoolean(String key, boolean value) {
    prefs.putBoolean(key, value);
    prefs.flush();
  }
}
