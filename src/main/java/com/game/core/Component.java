package com.game.core;

/**
 * Inherits most of the base methods from GameBase. Used in its place for poups
 * , high score tables and overlays
 */
public abstract class Component extends GameBase {
	// just flag for indicating whether to update/render this component or not
	public boolean active;

	/**
	 * Every component registers itself on construction, so GameBase.game must be set before any is
	 * created.
	 */
	public Component() {
		ComponentList ci = game.getComponents();
		ci.items.add(this);
		ci.count = ci.items.size();
	}

	public void setActive(boolean active) {
		this.active = active;
		// trick to ensure the floater is put at the top
		if (this.active) {
			ComponentList ci = game.getComponents();
			ci.items.remove(this);
			ci.items.add(this);
			ci.count = ci.items.size();
		}
	}
}
