/*
 * Draws a string with a BitmapFont, optionally followed by an icon sprite, and keeps the text
 * centered on the point given to setPosition. position is the top-left point that font.draw uses,
 * which is why setPosition adds half the height. setText remeasures with the GlyphLayout and
 * shifts position by half of the size change so the center holds.
 */
package com.game.ui;

import com.game.core.GameBase;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

public final class TextLabel
{
	private String text;
	
	public GlyphLayout layout;
	public Vector2 position;
	
	public float textWidth;
	public float textHeight;
	
	public float iconGapX;
	public float iconGapY;
	
	public boolean iconVisible = true;
	
	public Sprite icon;
	public Vector2 iconPosition;
	
	private BitmapFont font;

	private TextLabel(BitmapFont font, String text, GlyphLayout layout)
	{
		this.font = font;
		position = new Vector2();
		this.layout = layout;
		setText(text);
	}

	private TextLabel(String str, byte marker)
	{
		this.font = new BitmapFont();
		position = new Vector2();
		layout = new GlyphLayout();
		setText(str);
	}

	public TextLabel(BitmapFont font, String text)
	{
		this(font, text, new GlyphLayout());
	}

	public TextLabel(String text)
	{
		this(text, (byte) 0);
	}
	
	/**
	 * Writes into iconPosition, so that vector must be assigned before an icon is set. The icon
	 * sits right of the text by half its width plus iconGapX, and below the top by its height less
	 * iconGapY.
	 */
	public final Vector2 computeIconPosition()
	{
		return iconPosition.set(textWidth + icon.getWidth() / 2.0f + iconGapX, -icon.getHeight() + iconGapY);
	}
	
	public final void setText(String text)
	{
		this.text = text;
		// When the width goes from 100 to 60, dModX is 20 and position moves right by 20. When the
		// height goes from 20 to 30, dModY is -5 and position moves up by 5. The constructor's
		// first call starts from 0, which centers the label on the origin.
		float dModX = textWidth,  dModY = textHeight;
		layout.setText(font, text);
		textWidth = layout.width;
		textHeight = layout.height;
		if(icon != null)
			computeIconPosition();
		
		//adapt to text size change
		dModX -= textWidth;
		dModX /= 2;
		dModY -= textHeight;
		dModY /= 2;
		position.add(dModX, -dModY);
		if(icon != null)
			icon.setPosition(position.x + iconPosition.x, position.y + iconPosition.y);
	}
	
	public final void setPosition(float x, float y)
	{
		// Centers the text on (x, y); the icon keeps its offset from position.
		position.set(x - textWidth / 2, y + textHeight / 2);
		if(icon != null)
			icon.setPosition(position.x + iconPosition.x, position.y + iconPosition.y);
	}
	
	public final void draw()
	{
		font.draw(GameBase.batch, text, position.x, position.y);
		if(iconVisible && icon != null)
			icon.draw(GameBase.batch);
	}
}
