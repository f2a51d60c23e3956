/*
 * Builds a label reading the current fps value and places it so that the given position becomes
 * the text's center.
 */
package com.game.core;

import com.game.ui.TextLabel;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

public final class FpsCounter {
  private TextLabel fpsLabel;

  private int fps;
  long lastTime;

  public FpsCounter(Vector2 position) {
    fpsLabel = new TextLabel("fps : " + fps);
    TextLabel label = fpsLabel;
    // The label keeps the caller's vector, so add shifts that vector in place by half the text
    // width left and half the text height up.
    label.position = position;
    label.position.add(-label.textWidth / 2f, label.textHeight / 2f);
    if (label.icon != null) {
      Sprite sprite = label.icon;
      float x = label.position.x + label.iconPosition.x;
      float y = label.position.y;
      sprite.setPosition(x, label.iconPosition.y + y);
    }

    this.lastTime = TimeUtils.millis();
  }
}
