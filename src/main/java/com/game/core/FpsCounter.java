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
    label.position = position;
    label.position.add(-label.width / 2f, label.height / 2f);
    if (label.sprite != null) {
      Sprite sprite = label.sprite;
      float x = label.position.x + label.offset.x;
      float y = label.position.y;
      sprite.setPosition(x, label.offset.y + y);
    }

    this.lastTime = TimeUtils.millis();
  }
}
