/*
 * Lets the tween engine animate a Vector2 in place through its x and y, using the same two-value
 * layout as the camera accessor. Unknown tween types trip an assertion when assertions are
 * enabled.
 */
package com.gw.studioz.crazy.chipmunk.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;

public class Vector2Accessor implements TweenAccessor {

	public static final int POS_XY = 1;

	@Override
	public final int getValues(Object target, int tweenType, float[] returnValues) {
		Vector2 position = (Vector2) target;

		switch (tweenType) {
		case POS_XY:
			returnValues[0] = position.x;
			returnValues[1] = position.y;
			return 2;

		default:
			assert false;
			return -1;
		}
	}

	@Override
	public final void setValues(Object target, int tweenType, float[] newValues) {
		Vector2 position = (Vector2) target;

		switch (tweenType) {
		case POS_XY:
			position.set(newValues[0], newValues[1]);
			break;

		default:
			assert false;
			break;
		}
	}

}
