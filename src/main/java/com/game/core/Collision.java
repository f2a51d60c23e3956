/*
 * Rectangle tests in which overlap uses strict edges and point containment uses inclusive edges.
 */
package com.game.core;

import com.badlogic.gdx.math.Rectangle;

public final class Collision {
  public static boolean overlaps(Rectangle r1, Rectangle r2) {
    // Strict comparisons mean rectangles that only share an edge, such as x 0..10 and 10..20, do
    // not overlap.
    return r1.x < r2.x + r2.width && r1.x + r1.width > r2.x && r1.y < r2.y + r2.height
        && r1.y + r1.height > r2.y;
  }

  public static boolean contains(Rectangle rect, float x, float y) {
    boolean left = rect.x <= x;
    boolean right = rect.x + rect.width >= x;
    boolean bottom = rect.y <= y;
    boolean top = rect.y + rect.height >= y;
    return left && right && bottom && top;
  }
}
