/*
 * Plays a sound at its own volume times the global volume, but only when sound is enabled; a null
 * sound is logged instead of played.
 */
package com.game.audio;

import com.game.core.Settings;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public final class SoundEffect {
  public Sound sound;
  public float volume;

  public SoundEffect(Sound sound, float volume) {
    this.sound = sound;
    this.volume = volume;
  }

  public final void play() {
    if (Settings.soundOn) {
      if (this.sound != null) {
        this.sound.play(volume * Settings.volume);
      } else {
        Gdx.app.error("GW", "WARNING!!! sound is null");
      }
    }
  }
}
