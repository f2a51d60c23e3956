/*
 * Checks frame selection for a three-frame animation at 0.1 seconds a frame, both at a given time
 * and by the animation's own clock.
 */
package com.game.ui.anim;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FrameAnimationTest {
	final FrameAnimation<String> animation = new FrameAnimation<String>(0.1f, "a", "b", "c");

	@Test
	public void loopingWrapsAndNonLoopingHoldsTheLastFrame() {
		assertEquals("a", animation.getKeyFrame(0.05f, FrameAnimation.ANIMATION_LOOPING));
		// 0.25 / 0.1 gives index 2, "c".
		assertEquals("c", animation.getKeyFrame(0.25f, FrameAnimation.ANIMATION_LOOPING));
		// 0.45 is index 4; looping wraps it to 4 mod 3 = 1, "b", while non-looping holds the last
		// frame, "c".
		assertEquals("b", animation.getKeyFrame(0.45f, FrameAnimation.ANIMATION_LOOPING));
		assertEquals("c", animation.getKeyFrame(0.45f, FrameAnimation.ANIMATION_NONLOOPING));
	}

	@Test
	public void eachCallWithoutATimeAdvancesItsOwnClock() {
		String frame = null;
		for (int i = 0; i < 15; i++)
			frame = animation.getKeyFrame(FrameAnimation.ANIMATION_LOOPING);
		assertEquals("b", frame);
		// The animation's own clock is its public time field; setting it to 0 brings back the
		// first frame.
		animation.time = 0;
		assertEquals("a", animation.getKeyFrame(FrameAnimation.ANIMATION_NONLOOPING));
	}
}
