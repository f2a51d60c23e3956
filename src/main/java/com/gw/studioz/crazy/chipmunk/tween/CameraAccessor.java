/*
 * Lets the tween engine animate an orthographic camera's x and y position. getValues reports the
 * current pair and returns how many values it wrote, and setValues applies the interpolated ones.
 */
package com.gw.studioz.crazy.chipmunk.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class CameraAccessor implements TweenAccessor {

	public static final int POS_XY = 1;

	@Override
	public final int getValues(Object target, int tweenType, float[] returnValues) {
		OrthographicCamera camera = (OrthographicCamera) target;

		switch (tweenType) {
		case POS_XY:
			returnValues[0] = camera.position.x;
			returnValues[1] = camera.position.y;
			return 2;

		default:
			assert false;
			return -1;
		}
	}

	@Override
	public final void setValues(Object target, int tweenType, float[] newValues) {
		OrthographicCamera camera = (OrthographicCamera) target;

		switch (tweenType) {
		case POS_XY:
			// Z is reset to 0 on every update.
			camera.position.set(newValues[0], newValues[1], 0);
			break;

		default:
			assert false;
			break;
		}
	}

}
