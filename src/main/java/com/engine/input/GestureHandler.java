package com.engine.input;

import com.badlogic.gdx.input.GestureDetector;

/** A gesture listener that carries its own detector, ready to add as an input processor. */
public class GestureHandler extends GestureDetector.GestureAdapter {
	public final GestureDetector detector = new GestureDetector(this);
}
