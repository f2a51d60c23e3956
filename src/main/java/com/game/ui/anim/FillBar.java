/*
 * Draws a bar whose filled part is a cropped fill sprite over an optional back sprite. update
 * turns value into progress (value over maxValue, capped at 1) and draws first, then moves value
 * by the power delta within 0 to maxValue. Each call therefore shows the value from before that
 * call's change. draw crops both the fill sprite's size and its texture region by progress.
 * enabled selects a horizontal crop when true and a vertical crop when false, and singleSprite and
 * reversed decide which part shows.
 */
package com.game.ui.anim;

import com.game.core.GameBase;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

public final class FillBar
{
	public float value;
	private float maxValue;
	public float progress;
	public boolean reversed;
	private float originX, originY;
	
	public boolean enabled;
	
	private Vector2 offset = new Vector2();
	
	public Sprite backSprite, fillSprite;
	
	public float fillWidth, fillHeight;
	private float regionU, regionV;
	private float regionU2, regionV2;
	
	float offsetX, offsetY;
	
	public boolean singleSprite;

	/**
	 * Single-sprite mode with maxValue 1. Either sprite may be null; without a back sprite, the
	 * fill offsets stay zero.
	 */
	public FillBar(Sprite backSprite, Sprite fillSprite)
	{
		enabled = true;
		if (fillSprite != null)
		{
			this.fillSprite = new Sprite(fillSprite);
			this.fillWidth = this.fillSprite.getWidth();
			this.fillHeight = this.fillSprite.getHeight();
			
			regionU = fillSprite.getU();
			regionV = fillSprite.getV();
			regionU2 = fillSprite.getU2();
			regionV2 = fillSprite.getV2();
		}
		
		if (backSprite != null)
		{
			this.backSprite = new Sprite(backSprite);
			// Centers the fill inside the back sprite: a back 220 wide over a fill 200 wide gives
			// offsetX 10.
			offsetX = this.backSprite.getWidth() / 2 - fillWidth / 2;
			offsetY = this.backSprite.getHeight() / 2 - fillHeight / 2;
		}
		
		maxValue = 1;
		singleSprite = true;
	}

	/**
	 * fillSprite must not be null here. The region coordinates are read once, so draw crops from
	 * the full texture range each time.
	 */
	public FillBar(Sprite backSprite, Sprite fillSprite, float maxValue)
	{
		this.fillSprite = new Sprite(fillSprite);

		enabled = true;
	
		fillWidth = this.fillSprite.getWidth();
		fillHeight = this.fillSprite.getHeight();
		
		regionU = this.fillSprite.getU();
		regionV = this.fillSprite.getV();
		regionU2 = this.fillSprite.getU2();
		regionV2 = this.fillSprite.getV2();

		if (backSprite != null)
		{
			this.backSprite = new Sprite(backSprite);
			offsetX = this.backSprite.getWidth() / 2 - fillWidth / 2;
			offsetY = this.backSprite.getHeight() / 2 - fillHeight / 2;
		}

		this.maxValue = maxValue;
		singleSprite = false;
	}

	public final void setOrigin(float x, float y)
	{
		originX = x;
		originY = y;
	}
	
	/** Updates the fillbar according to provided [power] delta */
	public final void update(float power)
	{
		// For example, with maxValue 10, value 9.5 and power 1, this call draws 0.95, then value
		// becomes 10.5 and is clamped to 10.
		progress = value / maxValue;
		progress = Math.min(1, progress);
		draw(progress);
		if(power > 0)
		{
            // Once value has reached maxValue, a positive power leaves it unchanged.
            if(value < maxValue)
            {
                value += power;
                if(value > maxValue)
                    value = maxValue;
            }
		}
		else if(power < 0)
		{
            if(value > 0)
            {
                value += power;
                if(value < 0)
                    value = 0;
            }
		}
	}

	public final void draw(float progress)
	{
		this.progress = progress;
		if (backSprite != null)
		{
			// The back sprite sits at the origin, and the fill adds the centering offsets, so both
			// move together with setOrigin.
			backSprite.setPosition(originX, originY);
			backSprite.draw(GameBase.batch);
		}
		if (fillSprite != null)
		{
			if(enabled)
			{
				if (!singleSprite)
				{
					// Two-sprite mode shows the part beyond progress: the width scales by 1 -
					// progress, and the U range starts progress of the way in.
					if (!reversed)
					{
						fillSprite.setBounds(originX + offset.x + offsetX, originY + offset.y + offsetY, fillWidth * (1 - progress), fillHeight);
						
						fillSprite.setRegion(regionU + (regionU2 - regionU) * progress, regionV, regionU2, regionV2);
					}
					else
					{
						fillSprite.setBounds(originX + offset.x + offsetX, originY + offset.y + offsetY, fillWidth * progress, fillHeight);
						
						fillSprite.setRegion(regionU + (regionU2 - regionU) * (1 - progress), regionV, regionU2, regionV2);
					}
					fillSprite.draw(GameBase.batch);
				}
				else
				{
					// Width and the U range both scale by progress from the left. For example,
					// progress 0.25 on a fill 200 wide shows 50 units using the first quarter of
					// the texture's U range.
					if (!reversed)
					{
						fillSprite.setBounds(originX + offset.x + offsetX, originY + offset.y + offsetY, fillWidth * progress, fillHeight);
						
						fillSprite.setRegion(regionU, regionV, regionU + (regionU2 - regionU) * progress, regionV2);
					}
					else
					{
						fillSprite.setBounds(originX + offset.x + offsetX, originY + offset.y + offsetY, fillWidth * (1 - progress), fillHeight);
						
						fillSprite.setRegion(regionU, regionV, regionU + (regionU2 - regionU) * (1 - progress), regionV2);
					}
					fillSprite.draw(GameBase.batch);
				}
			}
			else
			{
				{
					// Vertical crop: the height scales as the width does above, and the V range
					// keeps its end and is trimmed from its start.
					if(!singleSprite)
					{
						fillSprite.setBounds(originX + offset.x + offsetX, originY + offset.y + offsetY, fillWidth, !reversed ? fillHeight * (1 - progress) : fillHeight * progress);
						fillSprite.setRegion(regionU, regionV + (regionV2 - regionV) * (!reversed ? progress : 1 - progress), regionU2, regionV2);
						fillSprite.draw(GameBase.batch);
					}
					else
					{
						fillSprite.setBounds(originX + offset.x + offsetX, originY + offset.y + offsetY, fillWidth, !reversed ? fillHeight * progress : fillHeight * (1 - progress));
						fillSprite.setRegion(regionU, regionV + (regionV2 - regionV) * (!reversed ? 1 - progress : progress), regionU2, regionV2);
						fillSprite.draw(GameBase.batch);
					}
				}
			}
		}
	}
}
