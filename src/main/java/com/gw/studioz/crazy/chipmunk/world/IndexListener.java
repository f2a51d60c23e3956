package com.gw.studioz.crazy.chipmunk.world;

/**
 * @name IndexListener
 */
public interface IndexListener {

	
	/**
	 * Level start
	 * 
	 * @param lvl
	 */
	public void onLevelStart(int lvl);
	

	/**
	 * Level end
	 * 
	 * @param lvl
	 */
	public void onLevelEnd(int lvl);
	
}
