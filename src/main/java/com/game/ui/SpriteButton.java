/*
 * A touchable sprite centered on a point, with a hit rectangle that hitPadding can move and
 * resize. Every position or size change goes through applyLayout, which rebuilds bounds and
 * repositions the sprite and the optional highlight. The touch methods track one pointer:
 * touchDown claims it inside bounds, touchDown and touchDragged drop it when that pointer is
 * outside, and touchUp inside bounds reports a click. update animates and draws through
 * GameBase.batch.
 */
package com.game.ui;

import com.game.core.Collision;
import com.game.core.GameBase;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public final class SpriteButton
{
	protected Sprite sprite;
	protected String text;
	protected Sprite highlight;
	
	protected Vector2 center;
	protected Vector2 offset = new Vector2();
	
	protected float baseScale;
	protected float baseWidth;
	protected float baseHeight;
	
	protected float width;
	protected float height;
	protected float scale;
	public float highlightScale = 0.9f;
	protected float scaleFactor = 1.0f;
	protected float minScale;
	protected float maxScale;
	
	protected float rotation;
	protected float spinSpeed;
	protected float pulseSpeed;
	protected int pulseDirection;
	
	protected Rectangle bounds;
	protected Rectangle hitPadding;
	
	protected boolean pulsing;
	protected boolean spinning;
	
	protected boolean pressed;
	protected int pointer = -1;

	
	private SpriteButton(TextureRegion textureRegion, String text,
			byte marker)
	{
		sprite = new Sprite(textureRegion);
		this.text = text;
		// With baseScale 1, the base size equals the texture region size.
		baseScale = 1.0f;
		baseWidth = (sprite.getRegionWidth() / baseScale);
		baseHeight = (sprite.getRegionHeight() / baseScale);
		width = baseWidth;
		height = baseHeight;
		
		this.text = text;
		
		center = new Vector2();
		bounds = new Rectangle();
		hitPadding = new Rectangle();
	}

	public SpriteButton(TextureRegion textureRegion, String text)
	{
		this(textureRegion, text, (byte) 0);
	}

	public final void setCenter(Vector2 center)
	{
		this.center.set(center);
		applyLayout();
	}

	public final void setCenter(float x, float y)
	{
		this.center.set(x, y);
		applyLayout();
	}

	/**
	 * Also overwrites center with (x, y), discarding earlier shifts.
	 */
	public final void setOffset(float x, float y)
	{
		this.offset.set(x, y);
		setCenter(x, y);
	}

	/**
	 * Moves relative to the current center; ScrollList uses this both to place items and to scroll
	 * them.
	 */
	public final void shift(Vector2 position)
	{
		this.center.add(position);
		applyLayout();
	}

	public final void shift(float x, float y)
	{
		this.center.add(x, y);
		applyLayout();
	}

	/**
	 * applyLayout runs first with the new fields. The sprite then takes the size and an origin at
	 * its middle, so rotation turns about the center.
	 */
	public final void setSize(float width, float height)
	{
		this.width = width;
		this.height = height;
		applyLayout();
		sprite.setSize(this.width, this.height);
		sprite.setOrigin(this.width / 2, this.height / 2);
	}

	/**
	 * Bounds are the size plus hitPadding, centered on center shifted by hitPadding.x and
	 * hitPadding.y. A negative total is flipped: width 10 with hitPadding.width -30 gives w -20
	 * and x center+10, which is corrected to x center-10 and w 20.
	 */
	private void applyLayout()
	{
		float x = this.center.x + hitPadding.x - (width + hitPadding.width) / 2;
		float y = this.center.y + hitPadding.y - (height + hitPadding.height) / 2;
		float w = width + hitPadding.width;
		float h = height + hitPadding.height;
		if (w < 0)
		{
			x += w;
			w = -w;
		}
		if (h < 0)
		{
			y += h;
			h = -h;
		}
		
		bounds.set(x, y, w, h);
		
		// The sprite is placed by its lower-left corner, without the padding.
		sprite.setPosition(this.center.x - width / 2, this.center.y - height / 2);
		
		if(highlight != null)
			highlight.setPosition(center.x - baseWidth * highlightScale / 2, center.y - baseHeight * highlightScale / 2);
	}

	public final Vector2 getOffset() { return offset; }
	public final float getOffsetX(){ return offset.x; }
	public final float getOffsetY(){ return offset.y; }

	public final Rectangle getBounds()
	{
		return bounds;
	}

	public final float getX()
	{
		return center.x;
	}

	public final float getY()
	{
		return center.y;
	}

	/**
	 * Draws on every call. When the button is not animating and is pressed with a highlight, only
	 * the highlight is drawn; otherwise the sprite takes the rotation field.
	 */
	public final void update()
	{
		if(!spinning && !pulsing)
		{
			if(highlight != null)
				if (pressed)
				{
					highlight.setRotation(rotation);
					highlight.draw(GameBase.batch);
					return;
				}
			sprite.setRotation(rotation);
		}
		else
		{
			if(pulsing)
			{
				// The pulse bounces between minScale and maxScale. Scale 1.0 with maxScale 1.05
				// and pulseSpeed 10 steps to 1.1, is clamped to 1.05, and turns downward.
				scale += pulseDirection * 0.01f * pulseSpeed;
				if(scale < minScale)
				{
					scale = minScale;
					pulseDirection = 1;
				}
				else if(scale > maxScale)
				{
					scale = maxScale;
					pulseDirection = -1;
				}
				setSize(baseWidth * scale, baseHeight * scale);
			}
			// Adds spinSpeed/100 degrees per call to the sprite's own rotation, not to the
			// rotation field.
			if(spinning)
				sprite.setRotation(sprite.getRotation() + spinSpeed * 0.01f);
		}
		sprite.draw(GameBase.batch);
	}

	/**
	 * The copy keeps its own size; only its position is reset from width and height.
	 */
	public final void setSprite(Sprite sprite)
	{
		this.sprite = new Sprite(sprite);
		applyLayout();
	}
	
	/**
	 * Copies the current sprite at highlightScale of the base size, centered on center;
	 * applyLayout keeps it centered after later moves.
	 */
	public final void createHighlight()
	{
		highlight = new Sprite(sprite);
		highlight.setSize(baseWidth * highlightScale, baseHeight * highlightScale);
		highlight.setOrigin(baseWidth * highlightScale / 2, baseHeight * highlightScale / 2);
		highlight.setPosition(center.x - baseWidth * highlightScale / 2, center.y - baseHeight * highlightScale / 2);
	}

	public final boolean contains(float x, float y)
	{
		return Collision.contains(bounds, x, y);
	}

	/**
	 * The AtCursor methods pass this button's own pointer, so the pointer comparison always
	 * matches and only pressed and GameBase.touchPosition decide.
	 */
	public final boolean pressAtCursor()
	{
		return touchDown(GameBase.touchPosition.x, GameBase.touchPosition.y, pointer);
	}

	/**
	 * A press outside resets only if this pointer held the button, so touches from other pointers
	 * do not cancel it.
	 */
	public final boolean touchDown(float x, float y, int pointer)
	{
		boolean result = false;
		if (Collision.contains(this.bounds, x, y))
		{
			this.pointer = pointer;
			pressed = true;
			result = true;
		}
		else
		{
			if (this.pointer == pointer)
				reset();
		}
		return result;
	}

	public final boolean releaseAtCursor()
	{
		return touchUp(GameBase.touchPosition.x, GameBase.touchPosition.y, pointer);
	}

	/**
	 * A release outside bounds returns false and leaves pressed set.
	 */
	public final boolean touchUp(float x, float y, int pointer)
	{
		boolean result = false;
		if (this.pointer == pointer && pressed
				&& Collision.contains(bounds, x, y))
		{
			reset();
			result = true;
		}
		return result;
	}
	
	public final boolean holdAtCursor()
	{
		return touchDragged(GameBase.touchPosition.x, GameBase.touchPosition.y, pointer);
	}
	
	/**
	 * Does not check pressed. The matching pointer inside bounds returns true, and leaving bounds
	 * with it cancels the press.
	 */
	public final boolean touchDragged(float x, float y, int pointer)
	{
		boolean result = false;
		if (this.pointer == pointer
				&& Collision.contains(bounds, x, y))
			result = true;
		else if(this.pointer == pointer)
			reset();
		return result;
	}
	
	

	private void reset()
	{
		pressed = false;
		pointer = -1;
	}

	public final String getText()
	{
		return text;
	}
}
