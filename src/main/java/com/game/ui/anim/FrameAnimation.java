package com.game.ui.anim;

/**
 * Picks a frame from elapsed time, either wrapping or holding the last frame.
 */
public final class FrameAnimation<T>
{
	public static final int ANIMATION_LOOPING = 0;
	public static final int ANIMATION_NONLOOPING = 1;

	public final T[] frames;

	private float frameDuration;
	
	public float time;

	public int frameIndex;
	
	private float baseFrameDuration;
	
	private boolean resetPending;

	/**
	 * The varargs array is stored as given, not copied.
	 */
	public FrameAnimation(float frameDuration, T... keyFrames)
	{
		this.frameDuration = frameDuration;
		this.frames = keyFrames;
	}

	/**
	 * Returns the frame for the given state time. With ANIMATION_NONLOOPING the
	 * last frame is held, otherwise the animation wraps around.
	 * 
	 * @param stateTime
	 * @param playMode
	 * @return the current key frame
	 */
	public final T getKeyFrame(float stateTime, int playMode)
	{
		// Truncates to a whole frame. For example, 0.35 / 0.1 gives frame 3.
		frameIndex = (int)(stateTime / frameDuration);
		if (playMode == ANIMATION_NONLOOPING)
		{
			frameIndex = Math.min(frames.length - 1, frameIndex);
		}
		else
		{
			frameIndex = frameIndex % frames.length;
		}

		// When the animation is back at frame 0, a pending reset restores baseFrameDuration.
		if(resetPending && frameIndex == 0)
			reset();
		return frames[frameIndex];
	}
	
	public final T getKeyFrame(int playMode)
	{
        // The index is taken before time advances, so the first call returns frame 0. time grows
        // by 0.01 per call, not per second.
        frameIndex = (int)(time / frameDuration);
        time += 0.01F;
        if(playMode == ANIMATION_NONLOOPING)
        	frameIndex = Math.min(frames.length - 1, frameIndex);
        else
        	frameIndex = frameIndex % frames.length;
        if(resetPending && frameIndex == 0)
			reset();
        return frames[frameIndex];
	}
	
	private void reset()
	{
		frameDuration = baseFrameDuration;
		resetPending = false;
	}
}
