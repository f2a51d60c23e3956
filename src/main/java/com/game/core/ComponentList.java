package com.game.core;

import java.util.ArrayList;

public final class ComponentList {
	public ArrayList<Component> items = new ArrayList<Component>();
	/**
	 * Must equal items.size(); the game loops run up to count, not the list size.
	 */
	public int count;
	// set while rendering when any component is active
	boolean dirty;
}
