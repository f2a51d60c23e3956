/*
 * Tracks a debris piece that draws itself on each call and notices when its position drops below
 * the ground line. It then marks itself done 250 milliseconds later, after which it stops drawing.
 * setPosition rearms it for reuse.
 */
package com.gw.studioz.crazy.chipmunk.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public final class Debris {
	// *** ATRIBUTOS *** //
	
	public Sprite sprite;
	
	public Rectangle bounds;
	public float halfWidth;
	public float halfHeight;
	private float width;
	private float height;
	public float posX;
	public float posY;
	public Vector2 position;
	public Vector2 origin;

	public long spawnTime;
	public boolean landed;
	public boolean done;

	// *** CONSTRUCTOR *** //
	
	public Debris(float x, float y) {
		bounds = new Rectangle();
		position =  new Vector2();
		origin =  new Vector2();
		setPosition(x, y);
	}

	// *** MÉTODOS *** //
	
	public void setPosition(float x, float y) {
		this.posX = x;
		this.posY = y;
		this.position.set(this.posX, this.posY);
		// Clearing both flags lets a finished piece be drawn again from its new position.
		landed = false;
		done = false;
	}

	public void drawAndCheckGround(Sprite sprite, SpriteBatch batch, float groundY) {
		if (!done) {
			this.sprite = sprite;
			width = this.sprite.getWidth();
			height = this.sprite.getHeight();
			halfWidth = (width) / 2;
			halfHeight = (height) / 2;
			// A new Rectangle is built on each call, centred on position, so the bounds follow the
			// sprite passed in for that frame.
			bounds = new Rectangle(position.x - halfWidth, position.y - halfHeight, width, height);
			this.sprite.setPosition(bounds.x, bounds.y);
			this.sprite.draw(batch);
			// This check runs before the landing test, so done can only become true on a call
			// after the one that lands.
			if (landed) {
				if (System.currentTimeMillis() - spawnTime > 250)
					done = true;
			}
			if (this.position.y < groundY && !landed) {
				spawnTime = System.currentTimeMillis();
				landed = true;
			}
		}
	}

}
