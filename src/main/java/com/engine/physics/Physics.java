package com.engine.physics;

/** The body settings of a moving entity and whether its simulation runs. */
public final class Physics {
	public float restitution;
	public boolean running;

	public void start() {
		running = true;
	}
}
