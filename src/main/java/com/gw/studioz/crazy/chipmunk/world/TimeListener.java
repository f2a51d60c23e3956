package com.gw.studioz.crazy.chipmunk.world;

/**
 * @name TimeListener
 */
public interface TimeListener {
	
	/**
     * Time update
     * @param acc
     * @param current
     * @param ahead
     */
	public void onTimeUpdate(long acc, long current, long ahead);
	
    /**
     * Score update
     * @param score
     */
	public void onScore(int score);
}
