/*
 * Exposes a sprite's position, centre, scale, rotation, opacity and tint to the tween engine as
 * one to three floats, chosen by the tween type constants. getValues fills the array and returns
 * the count used, and setValues reads the same layout back.
 */
package com.gw.studioz.crazy.chipmunk.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor {

	public static final int POS_XY = 1;
	public static final int CPOS_XY = 2;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int OPACITY = 5;
	public static final int TINT = 6;

	@Override
	public final int getValues(Object target, int tweenType, float[] returnValues) {
		Sprite sprite = (Sprite) target;

		switch (tweenType) {
		case POS_XY:
			returnValues[0] = sprite.getX();
			returnValues[1] = sprite.getY();
			return 2;

		case CPOS_XY:
			// The centre is the corner plus half the size, so x 10 with width 20 gives 20.
			returnValues[0] = sprite.getX() + sprite.getWidth() / 2;
			returnValues[1] = sprite.getY() + sprite.getHeight() / 2;
			return 2;

		case SCALE_XY:
			returnValues[0] = sprite.getScaleX();
			returnValues[1] = sprite.getScaleY();
			return 2;

		case ROTATION:
			returnValues[0] = sprite.getRotation();
			return 1;

		case OPACITY:
			returnValues[0] = sprite.getColor().a;
			return 1;

		case TINT:
			returnValues[0] = sprite.getColor().r;
			returnValues[1] = sprite.getColor().g;
			returnValues[2] = sprite.getColor().b;
			return 3;

		// With assertions off, an unknown type returns -1 instead of failing.
		default:
			assert false;
			return -1;
		}
	}

	@Override
	public final void setValues(Object target, int tweenType, float[] newValues) {
		Sprite sprite = (Sprite) target;

		switch (tweenType) {
		case POS_XY:
			sprite.setPosition(newValues[0], newValues[1]);
			break;

		case CPOS_XY:
			// This inverts the centre read: a target centre x of 30 with width 20 puts the corner
			// at 20.
			sprite.setPosition(newValues[0] - sprite.getWidth() / 2, newValues[1] - sprite.getHeight() / 2);
			break;

		case SCALE_XY:
			sprite.setScale(newValues[0], newValues[1]);
			break;

		case ROTATION:
			sprite.setRotation(newValues[0]);
			break;

		case OPACITY:
			// Only alpha changes; RGB is kept.
			Color c = sprite.getColor();
			c.set(c.r, c.g, c.b, newValues[0]);
			sprite.setColor(c);
			break;

		case TINT:
			// Only RGB changes; the current alpha is kept.
			c = sprite.getColor();
			c.set(newValues[0], newValues[1], newValues[2], c.a);
			sprite.setColor(c);
			break;

		default:
			assert false;
			break;
		}
	}

}
