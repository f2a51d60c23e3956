/*
 * Keeps a ScrollList's items inside a rectangular area while they are dragged. The constructor
 * sizes the area to the whole virtual screen. It then records the first item's coordinate as the
 * start stop and measures how far the last item reaches past the area's far edge. drag uses that
 * overflow and the two stops to cut each delta down before passing it to ScrollList.moveCursor,
 * which shifts every item. updateViewport converts the area to screen pixels using the window size
 * at the time of the call.
 */
package com.game.ui;

import com.game.core.GameBase;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public final class ScrollHandler
{
	public ScrollList list;
	public boolean horizontal;

	/**
	 * The scrolling area in virtual coordinates. contentBounds is a separate copy made by
	 * setViewport, and drag clamps against the copy's edges.
	 */
	private Rectangle viewport;
	private Rectangle contentBounds;
	/**
	 * Center coordinate of the first item on the scroll axis when updateStart last ran. Dragging
	 * back toward the start stops when getScrollPosition reaches it.
	 */
	private float minStart;
	
	public boolean dirty;
	
	/**
	 * How far the last item reaches past the far edge, never negative. While it is zero, drag
	 * ignores all input; for a list that was empty at construction it stays zero, so drag never
	 * reads an item.
	 */
	private float overflow;

	/** x is added to the list's start position, y is subtracted from its end position. */
	public Vector2 offset = new Vector2();
	
	public float zoom = 1.0f;
	
	public short selectedIndex = 0;
	
	public int viewX, viewY, viewWidth, viewHeight;
	public float scale;

	// fling state: moving on its own, blocked, and the speed left in its direction
	public boolean flinging;
	public boolean locked;
	public float velocity;
	public int direction;
	public float speed;

	public ScrollHandler(ScrollList list)
	{
		this.list = list;
		
		setViewport(new Rectangle(0, 0,
				GameBase.viewCenterX * 2, GameBase.viewCenterY * 2));
		
		horizontal = false;
		
		// getItem(0) and the last item must exist, so both steps are skipped for an empty list.
		if (list.count > 0)
		{
			updateStart();
			clampOverflow();
		}
	}
	
	public final void updateStart()
	{
		if (horizontal)
			minStart = (list).getItem(0).getX();
		else
			minStart = (list).getItem(0).getY();
	}
	
	/**
	 * Scales the area by screen size over virtual size. For example, a 1600-pixel-wide screen over
	 * a virtual width of 800 gives ratioX 2, so viewport.x 100 becomes viewX 200.
	 */
	public final void updateViewport()
	{
		float ratioX = Gdx.graphics.getWidth() / (GameBase.viewCenterX * 2);
		float ratioY = Gdx.graphics.getHeight() / (GameBase.viewCenterY * 2);
		viewX = (int)(viewport.x * ratioX);
		viewY = (int)(viewport.y * ratioY);
		viewWidth = (int)(viewport.width * ratioX);
		viewHeight = (int)(viewport.height * ratioY);
	}

	public final void drag(float deltaX, float deltaY)
	{
		if (overflow != 0.0f)
		{
			// A positive deltaX moves items toward the start stop and a negative one toward the
			// right edge. Each branch moves by the full delta, or only by the remainder so that
			// the stop is met exactly and not passed.
			if (horizontal)
			{
				if (deltaX > 0.0f)
				{
					if (getScrollPosition() != minStart)
					{
						if (getScrollPosition() + deltaX <= minStart)
						{
							list.moveCursor(horizontal, -deltaX,
									deltaY);
						}
						else
						{
							list.moveCursor(horizontal, -Math
									.abs(minStart - getScrollPosition()),
									deltaY);
						}
					}
				}
				else if (deltaX < 0.0f)
				{
					if (getScrollEnd() != contentBounds.x + contentBounds.width)
					{
						if (getScrollEnd() + deltaX >= contentBounds.x + contentBounds.width)
						{
							list.moveCursor(horizontal, -deltaX,
									deltaY);
						}
						else
						{
							list.moveCursor(horizontal,
									Math.abs(getScrollEnd() - (contentBounds.x + contentBounds.width)),
									deltaY);
						}
					}
				}
			}
			else
			{
				// Items move down by deltaY but never past minStart. For example, minStart 100,
				// position 130 and deltaY 50 would give 80, so the move is cut to 30.
				if (deltaY > 0.0f)
				{
					
					if (getScrollPosition() != minStart)
					{
						if (getScrollPosition() - deltaY >= minStart)
						{
							list.moveCursor(horizontal, deltaX,
									deltaY);
						}
						else
						{
							list.moveCursor(horizontal, deltaX, getScrollPosition() - minStart);
						}
					}
				}
				else if (deltaY < 0.0f)
				{
					// Moving up stops when the last item's bottom reaches contentBounds.y. For
					// example, a bottom of -30 with deltaY -50 moves by 30 and ends at 0.
					if (getScrollEnd() != contentBounds.y)
						{
						if (getScrollEnd() - deltaY <= contentBounds.y)
						{
							list.moveCursor(horizontal, deltaX,
									deltaY);
						}
						else
							list.moveCursor(horizontal, deltaX,
									getScrollEnd() - contentBounds.y);
					}
				}
			}
		}
	}
	
	/**
	 * The position on the scroll axis that drag compares against minStart.
	 */
	private float getScrollPosition()
	{
		return (horizontal ? list.getItem(0).getX() : list.getItem(0).getY()) + offset.x;
	}
	
	private float getScrollEnd()
	{
		return (horizontal ? list.getItem(list.count - 1).getBounds().x + list.getItem(list.count - 1).getBounds().width : list.getItem(list.count - 1).getBounds().y) - offset.y;
	}

	/**
	 * Recomputes overflow from the current item positions. With contentBounds.y 0 and the last
	 * item's bottom at -120, overflow is 120; a list that fits gives a negative value, which is
	 * floored to 0.
	 */
	public final void clampOverflow()
	{
		if (horizontal)
		{
			overflow = getScrollEnd() - (contentBounds.x + contentBounds.width);
		}
		else
			overflow = contentBounds.y - getScrollEnd();
		
		if (overflow < 0.0f)
			overflow = 0.0f;
	}

	/**
	 * Replaces the area and its clamp copy and refreshes the pixel values; minStart and overflow
	 * are not recomputed here.
	 */
	public final void setViewport(Rectangle viewport)
	{
		this.viewport = viewport;
		this.contentBounds = new Rectangle(this.viewport);
		updateViewport();
	}
}
