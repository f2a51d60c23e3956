/*
 * Creates a power-up that rolls one of eleven types, picks a matching sprite and centres its
 * bounds on the start position. The field initialiser rolls the type before the constructor body
 * runs. At that point forceSpecial and highTierOnly are still false, so the first roll is uniform
 * over all eleven types. The two flags only affect later calls to rollType.
 */
package com.gw.studioz.crazy.chipmunk.entities;

import com.game.ui.anim.FrameAnimation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public final class PowerUp {
	// *** ATRIBUTOS *** //
	
	public boolean spawned;
	public boolean forceSpecial;
	public boolean forceRandom; 
	public boolean highTierOnly;
	public boolean collected;

	// Atributos sprites
	private int roll;

	// data
	public int points = 200;

	// Los types de PowerUp
	public int type = rollType();

	public Sprite sprite;
	public static float lastWidth;
	public float height;
	public float halfWidth;
	public float halfHeight;
	public float startX;
	public float startY;
	public float currentY;

	private Sprite[] sprites;
	public FrameAnimation<Sprite>[] frameSets;

	public Rectangle bounds;
	public Vector2 position;

	// Types de PowerUp
	public static final class PowerUpType {
		public static final int ROCKET = 1;
		public static final int WING = 2;
		public static final int SHIELD = 3;
		public static final int MAGNET = 4;
		public static final int SPRING = 5;
		public static final int MONEY_BAG = 6;
		public static final int COIN_MULTIPLIER = 7;
		public static final int BALLOON = 8;
		public static final int GIFT = 9;
		public static final int PARACHUTE = 10;
		public static final int WEIGHT = 11;

		private static final int[] VALUES = new int[] {
			ROCKET,WING,SHIELD,MAGNET,SPRING,MONEY_BAG,COIN_MULTIPLIER,BALLOON,GIFT,PARACHUTE,WEIGHT
		};

		public static int[] copyValues() {
			return VALUES.clone();
		}

		protected PowerUpType() {}
	}

	// *** CONSTRUCTOR *** //
	public PowerUp(Sprite[] sprites, FrameAnimation<Sprite>[] frameSets, float startX, float startY) {
		this.sprites = sprites;
		this.frameSets = frameSets;
		this.startX = startX;
		this.startY = startY;
		this.currentY = this.startY;
		position = new Vector2(this.startX, this.startY);
		bounds = new Rectangle();
		selectSprite();
	}

	// *** MÉTODOS *** //
	
	public int rollType() {
		if (this.forceSpecial) {
			// When the current type is ROCKET, BALLOON or WING, this draws 0 to 3 and sets roll to
			// 2, 3, 9 or 10. The switch below turns those into WEIGHT, MONEY_BAG, SHIELD or
			// COIN_MULTIPLIER. For any other type, roll keeps its last value, so the same type
			// comes back.
			if (this.type == PowerUpType.ROCKET || this.type == PowerUpType.BALLOON
					|| this.type == PowerUpType.WING) {

				int rnd = MathUtils.random(3);
				switch (rnd) {
				case 0:
					roll = 2;
					break;
				case 1:
					roll = 3;
					break;
				case 2:
					roll = 9;
					break;
				case 3:
					roll = 10;
					break;
				default:
					break;
				}
			}
			// The flag is one-shot: it is cleared after a single forced roll.
			this.forceSpecial = false;
		} else if (this.highTierOnly) {
			// Draws 3 to 10 inclusive, so GIFT, SPRING and WEIGHT (rolls 0 to 2) never come up on
			// this path.
			roll = MathUtils.random(3, 10);
		} else {
			// Eleven values give a draw of 0 to 10 inclusive, which matches one case per type
			// below.
			roll = MathUtils.random(PowerUpType.copyValues().length - 1);
		}
		// Roll numbers are not type values; for example, roll 5 gives ROCKET, whose value is 1.
		switch (roll) {
		case 0:
			this.type = PowerUpType.GIFT;
			break;
		case 1:
			this.type = PowerUpType.SPRING;
			break;
		case 2:
			this.type = PowerUpType.WEIGHT;
			break;
		case 3:
			this.type = PowerUpType.MONEY_BAG;
			break;
		case 4:
			this.type = PowerUpType.PARACHUTE;
			break;
		case 5:
			this.type = PowerUpType.ROCKET;
			break;
		case 6:
			this.type = PowerUpType.MAGNET;
			break;
		case 7:
			this.type = PowerUpType.WING;
			break;
		case 8:
			this.type = PowerUpType.BALLOON;
			break;
		case 9:
			this.type = PowerUpType.SHIELD;
			break;
		case 10:
			this.type = PowerUpType.COIN_MULTIPLIER;
			break;
		default:
			break;
		}
		return this.type;
	}

	public void selectSprite() {
		switch (this.type) {
		case PowerUpType.ROCKET:
			this.sprite = sprites[6];
			break;
		case PowerUpType.WING:
			this.sprite = sprites[9];
			break;
		case PowerUpType.SHIELD:
			// SHIELD and SPRING take the first frame of an animation set instead of a plain
			// sprite, and SPRING also rewinds its set's frameIndex and time to 0.
			this.sprite = frameSets[1].frames[0];
			break;
		case PowerUpType.MAGNET:
			this.sprite = sprites[2];
			break;
		case PowerUpType.SPRING:
			this.sprite = frameSets[3].frames[0];
			frameSets[3].frameIndex = 0;
			frameSets[3].time = 0;
			break;
		case PowerUpType.MONEY_BAG:
			this.sprite = sprites[3];
			break;
		case PowerUpType.COIN_MULTIPLIER:
			this.sprite = sprites[10];
			break;
		case PowerUpType.BALLOON:
			this.sprite = sprites[0];
			break;
		case PowerUpType.GIFT:
			this.sprite = sprites[1];
			break;
		case PowerUpType.PARACHUTE:
			this.sprite = sprites[4];
			break;
		case PowerUpType.WEIGHT:
			this.sprite = sprites[7];
			break;
		default:
			break;
		}
		// lastWidth is static, so it holds the width of the last sprite selected by any power-up.
		PowerUp.lastWidth = sprite.getWidth();
		this.height = sprite.getHeight();
		this.halfWidth = (PowerUp.lastWidth) / 2;
		this.halfHeight = (this.height) / 2;
		bounds.set(position.x - halfWidth, position.y - halfHeight, lastWidth, height);
	}
}
