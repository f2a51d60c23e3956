/*
 * Holds SpriteButtons that scroll together. addItem places each new button relative to a cursor,
 * and scroll moves the cursor and every item by the same amount, so buttons added after scrolling
 * line up with the rest. Touch calls go to the items in order, and the first one that accepts
 * becomes selected.
 */
package com.game.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public final class ScrollList
{
	public List<SpriteButton> list;
	private Vector2 startPos;

	public Vector2 cursor;
	/**
	 * Cached list size used by every loop. Buttons added straight to list are skipped until
	 * addItem or updateItems refreshes it.
	 */
	public int count;
	
	public int selected = -1;

	public ScrollList(float x, float y)
	{
		startPos = new Vector2(x, y).cpy();
		cursor = startPos.cpy();

		list = new ArrayList<SpriteButton>();
	}

	public final void addItem(SpriteButton button)
	{
		button.shift(cursor);
		list.add(button);
		count = list.size();
	}

	public final void updateItems()
	{
		count = list.size();
		for (int i = 0; i < count; i++) {
			list.get(i).update();
		}
	}

	public final SpriteButton getItem(int index)
	{
		return list.get(index);
	}

	private void scroll(float deltaX, float deltaY)
	{
		cursor.add(deltaX, deltaY);
		for (int i = 0; i < count; i++)
			list.get(i).shift(deltaX, deltaY);
	}

	/**
	 * Only the axis chosen by horizontal moves, by the negated delta; the other delta is ignored.
	 */
	public final void moveCursor(boolean horizontal, float deltaX,
			float deltaY)
	{
		if (horizontal)
			scroll(-deltaX, 0);
		else
			scroll(0, -deltaY);
	}
	
	Interpolation interpolation = new Interpolation.ExpIn(2, 10);
	

	/**
	 * selected becomes -1 when no item accepts the release.
	 */
	public final boolean touchUp(float x, float y, int pointer)
	{
		boolean result = false;
		for (int i = 0; i < count; i++)
		{
			if (list.get(i).touchUp(x, y, pointer))
			{
				selected = i;
				result = true;
				break;
			}
		}
		if (!result)
			selected = -1;
		return result;
	}

	public final boolean touchDragged(float x, float y, int pointer)
	{
		boolean result = false;
		for (int i = 0; i < count; i++)
		{
			if (list.get(i).touchDragged(x, y, pointer))
			{
				selected = i;
				result = true;
				break;
			}
		}
		if (!result)
			selected = -1;
		return result;
	}
}
