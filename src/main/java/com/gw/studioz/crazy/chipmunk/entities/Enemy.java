/*
 * Creates an enemy that rolls one of three kinds, then takes a sprite from the matching animation
 * set and centres its bounds on the start position. The constructor must create position and
 * bounds before calling selectSprite, which reads position and writes bounds.
 */
package com.gw.studioz.crazy.chipmunk.entities;

import com.game.ui.anim.FrameAnimation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public final class Enemy {
	// *** ATRIBUTOS *** //
	
	public boolean active;
	public Sprite sprite;
	public FrameAnimation<Sprite>[] frames;
	public float spriteHeight;
	public float halfWidth;
	/**
	 * Static, so it holds the sprite width of the last enemy, across all instances, whose sprite
	 * was selected.
	 */
	public static float lastWidth;
	public float halfHeight;
	public float startX;
	public float startY;
	public float currentY;

	// Données gameplay
	public int kind; 
	public int points = 200;

	// Atributos spriteS
	public Rectangle bounds;
	public Vector2 position;

	// Tipos de Enemy
	public static final class EnemyKind {
		public static final int DOG = 1;
		public static final int DRAGON = 2;
		public static final int NINJA = 3;

		private static final int[] VALUES = new int[] {
			DOG, DRAGON, NINJA
		};

		public static int[] copyValues() {
			return VALUES.clone();
		}

		protected EnemyKind() {}
	}

	// *** CONSTRUCTOR *** //
	public Enemy(FrameAnimation<Sprite>[] frames, float startX, float startY) {
		this.frames = frames;
		chooseKind();
		this.startX = startX;
		this.startY = startY;
		this.currentY = this.startY;
		position = new Vector2(this.startX, this.startY);
		bounds = new Rectangle();
		selectSprite();
	}

	// *** MÉTODOS *** //
	
	public void chooseKind() {
		// Draws 0 to 2 inclusive with equal odds, mapping 0 to DOG, 1 to DRAGON and 2 to NINJA.
		int rnd = MathUtils.random(2);
		switch (rnd) {
		case 0:
			this.kind = EnemyKind.DOG;
			break;
		case 1:
			this.kind = EnemyKind.DRAGON;
			break;
		case 2:
			this.kind = EnemyKind.NINJA;
			break;
		default:
			break;
		}
	}

	public void selectSprite() {
		int ind = 1;
		// The frame set index is kind minus one, so DRAGON (2) reads frames[1].
		switch (this.kind) {
		case EnemyKind.DOG:
			sprite = frames[0].getKeyFrame(ind);
			break;
		case EnemyKind.DRAGON:
			sprite = frames[1].getKeyFrame(ind);
			break;
		case EnemyKind.NINJA:
			sprite = frames[2].getKeyFrame(ind);
		default:
			break;
		}
		Enemy.lastWidth = sprite.getWidth();
		spriteHeight = sprite.getHeight();
		halfWidth = (Enemy.lastWidth) / 2;
		halfHeight = (spriteHeight) / 2;

		// A NINJA's bounds are one unit narrower than its sprite: with width 30 the box is 29
		// wide, yet it still starts half the full width left of centre.
		if (this.kind == EnemyKind.NINJA)
			bounds.set(position.x - halfWidth, position.y - halfHeight, Enemy.lastWidth - 1, spriteHeight);
		else
			bounds.set(position.x - halfWidth, position.y - halfHeight, Enemy.lastWidth, spriteHeight);
		
		this.sprite.setPosition(bounds.x, bounds.y);

	}

}
