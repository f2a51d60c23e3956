/*
 * Wraps a looping music track with a maximum volume. On each play call, the volume is clamped and
 * scaled by the global setting before the track resumes.
 */
package com.game.audio;

import com.game.core.Settings;
import com.badlogic.gdx.audio.Music;

public final class MusicPlayer {
  // Variables
  public Music music;
  // Private variables
  private float maxVolume;
  private float volume;
  private float fadeStep = 0.01f;

  private boolean fadingOut;

  public MusicPlayer(Music music, float volume) {
    this.music = music;
    this.maxVolume = volume;
    this.volume = maxVolume;
    if (this.music != null) {
      this.music.setLooping(true);
      try {
        this.music.setVolume(volume);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public final void pause() {
    if (music != null && music.isPlaying()) {
      music.pause();
    }
  }

  public final void play() {
    if (!fadingOut) {
      // Which global flag gates playback depends on fadingOut.
      setPlaying(Settings.musicOn);
    } else {
      setPlaying(Settings.soundOn);
    }
  }

  private void setPlaying(boolean bool) {
    if (bool) {
      // Sanitize
      if (volume < 0) {
        volume = 0;
      } else if (volume > maxVolume) {
        volume = maxVolume;
      }

      if (music != null) {
        // We have to change the values back to 0 to 1.0
        // here because the user may have changed the
        // volume off screen
        try {
          // The global volume multiplies the track volume, so 0.8 with a setting of 0.5 plays at
          // 0.4.
          music.setVolume(volume * Settings.volume);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      if (music != null && !music.isPlaying()) {
        music.play();
      }
    } else {
      if (music != null && music.isPlaying()) {
        music.pause();
      }
    }
  }
}
