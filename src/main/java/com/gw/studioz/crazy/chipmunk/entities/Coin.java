/*
 * Builds a collectible coin that rolls pink or red at construction, then takes a sprite from the
 * matching animation set and centres its bounds on the start position. rollColor must run before
 * selectSprite, because the sprite choice reads color.
 */
package com.gw.studioz.crazy.chipmunk.entities;

import com.game.ui.anim.FrameAnimation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public final class Coin {
	// *** ATRIBUTOS *** //
	
	public Sprite sprite;
	public FrameAnimation<Sprite>[] frameSets;
	public float startX;
	public float startY;
	public float currentY;
	public boolean collected;

	public float height;
	public float width;
	public float halfWidth;
	public float halfHeight;
	public int points = 50;
	public int color;

	// Atributos para los sprites
	private int roll;
	public Rectangle bounds;
	public Vector2 position;

	// *** Tipos de Moneda *** //
	public static final class CoinColor {
		public static final int PINK = 1;
		public static final int RED = 2;

		private static final int[] VALUES = new int[] { PINK, RED };

		/**
		 * Returns a copy, so callers cannot change the shared VALUES array.
		 */
		public static int[] copyValues() {
			return VALUES.clone();
		}

		protected CoinColor() {
		}
	}

	// *** CONSTRUCTOR *** //
	public Coin(FrameAnimation<Sprite>[] frameSets, float startX, float startY) {
		this.frameSets = frameSets;
		this.startX = startX;
		this.startY = startY;
		this.currentY = this.startY;
		color = rollColor();
		position = new Vector2(this.startX, this.startY);
		bounds = new Rectangle();
		selectSprite();
	}

	// *** MÉTODOS *** //
	
	public int rollColor() {
		// VALUES has two entries, so this draws 0 or 1 inclusive; 0 maps to PINK and 1 to RED. The
		// color is stored here and also returned, so the constructor's assignment writes the same
		// value again.
		roll = MathUtils.random(CoinColor.copyValues().length - 1);
		switch (roll) {
		case 0:
			this.color = CoinColor.PINK;
			break;
		case 1:
			this.color = CoinColor.RED;
			break;
		}
		return color;
	}

	public void selectSprite() {
		int ind = 1;
		// Frame set 0 holds PINK and frame set 1 holds RED; both take the key frame for argument
		// 1.
		switch (this.color) {
		case CoinColor.RED:
			this.sprite = frameSets[1].getKeyFrame(ind);
			break;
		case CoinColor.PINK:
			this.sprite = frameSets[0].getKeyFrame(ind);
			break;

		default:
			break;
		}
		this.width = sprite.getWidth();
		this.height = sprite.getHeight();
		this.halfWidth = (width) / 2;
		this.halfHeight = (height) / 2;
		// Bounds are centred on position; a 20 by 10 sprite at (100, 50) gets a box starting at
		// (90, 45).
		bounds.set(position.x - halfWidth, position.y - halfHeight, width, height);
	}

}
