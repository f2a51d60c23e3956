/*
 * Models a bird that randomly picks a left or right variant when it is created or reset. Right
 * birds get a horizontal velocity of 2, while left birds keep a zero velocity. The constructor
 * copies the given sprite and centres its bounds on the start point. reset reuses the object by
 * re-rolling the variant and moving only position.
 */
package com.gw.studioz.crazy.chipmunk.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public final class Bird {
	// *** ATRIBUTOS *** //
	
	private float height;
	public Sprite sprite;
	/**
	 * Static, so every instance shares it, and it holds the width of whichever bird was built
	 * last.
	 */
	public static float lastWidth;
	public float halfWidth;
	public float halfHeight;
	float startX;
	float startY;

	// data
	public final int LEFT = 0;
	public final int RIGHT = 1;
	public final int NONE = 0;
	public final float speed = 2;
	public int variant;
	public boolean flipped;
	public int age;

	// Atributos sprites
	public Rectangle bounds;
	public Vector2 position;
	public Vector2 velocity;

	private float roll;

	Random rand = new Random();

	// *** CONSTRUCTOR *** //
	
	public Bird(Sprite sprite, float startX, float startY) {
		this.sprite = new Sprite(sprite);
		Bird.lastWidth = this.sprite.getWidth();
		this.height = this.sprite.getHeight();
		this.halfWidth = lastWidth / 2;
		this.halfHeight = height / 2;
		this.startX = startX;
		this.startY = startY;
		position = new Vector2(this.startX, this.startY);
		bounds = new Rectangle(position.x - halfWidth, position.y - halfHeight, lastWidth, height);
		this.sprite.setPosition(bounds.x, bounds.y);
		velocity = new Vector2();
		roll = rand.nextFloat();
		chooseVariant(roll);
		age = 0;
		// Only RIGHT gets speed; LEFT keeps the zero velocity of the new Vector2.
		if (variant == RIGHT) {
			velocity.x = speed;
		}
	}

	// *** MÉTODOS *** //
	
	public void reset(float x, float y) {
		roll = rand.nextFloat();
		chooseVariant(roll);
		age = 0;
		// Clearing first stops a bird that was RIGHT and now rolls LEFT from keeping speed 2.
		velocity.x = 0;
		if (variant == RIGHT) {
			velocity.x = speed;
		}
		this.startX = x;
		this.startY = y;
		position.set(this.startX, this.startY);
	}

	private void chooseVariant(float d) {
		// nextFloat gives a value in [0,1), so a roll of 0.3 gives LEFT and 0.7 gives RIGHT.
		variant = (d <= 0f + 0.5f) ? LEFT : RIGHT;
	}

}
