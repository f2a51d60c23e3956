/*
 * Holds the chipmunk player's state, movement vectors, sprites and two particle effects. The
 * constructor pulls sprites and animations from the shared GameAssets instance and places the
 * player at x 6, raised by its half height. It also loads a rocket effect and a coin effect whose
 * first emitter is scaled down. updateJumpState sets a jump speed and can switch to the fall
 * state. setState swaps in the idle sprite or starts physics for a launch, and drawEffect renders
 * one effect above the player.
 */
package com.gw.studioz.crazy.chipmunk.entities;

import com.game.ui.anim.FrameAnimation;
import com.engine.physics.Physics;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.gw.studioz.crazy.chipmunk.GameAssets;

public final class Player { 
	// *** ATRIBUTOS *** //

	// Los STATE de Chipmunk
	public int state;
	private final int STATE_IDLE = 0;
	private final int STATE_RUN = 1;
	private final int STATE_JUMP = 2;
	private final int STATE_FALL = 3;
	private final int STATE_HIT = 4;
	private final int STATE_DEAD = 5;
	public final int STATE_LAUNCH = 6;

	// constantes
	public final float baseSpeed = 20;
	/**
	 * Evaluates to 35, the base speed plus 15.
	 */
	public float maxSpeed = baseSpeed + 15;
	private final float minVelocityY = -18;
	private final float dropVelocity = -5;
	private final float kickVelocity = -23;
	private final float diveVelocity = -25;

	public int startState = STATE_RUN;
	public int flagCount = 8;
	/**
	 * Eight flags, all false at start; updateJumpState reads indexes 0, 1, 2 and 4.
	 */
	public boolean[] flags = new boolean[flagCount];

	// Efectos
	private ParticleEffect[] effects = new ParticleEffect[2];
	
	// Atributos para el sistema de fisica
	public Physics body;    
	
	// Sprites
	public Sprite[] frames;
	public FrameAnimation<Sprite>[] frameSetA;
	public FrameAnimation<Sprite>[] frameSetB;
	public Sprite headSprite;
	public Sprite tailSprite;
	public Sprite currentSprite;
	public Sprite overlaySprite;
	private float spriteWidth;
	private float spriteHeight;
	public float halfWidth;
	public float halfHeight;
	public Vector2 position;
	public Rectangle bounds;
	public Vector2 velocity;
	public Vector2 acceleration;

	public float stateTime;
	public boolean wasHit;
	public boolean boosted;
	public boolean diving;
	public boolean landed;
	public long startTime;
	public int timerEnabled;

	// *** CONSTRUCTOR *** //
	
	public Player(Vector2 pos) {
		// Recuperar recursos
		GameAssets assets = GameAssets.instance;		
		// Sistema de Fisica
		body = new Physics();
		body.restitution  =  -5;
		
		// Sprites
		frames = assets.chipmunkSprites;
		frameSetA = assets.chipmunkAnimations;
		frameSetB = assets.powerUpAnimations;
		headSprite = assets.powerUpSprites[5];
		tailSprite = assets.powerUpSprites[8];

		currentSprite = frames[0]; // STATE_IDLE
		spriteWidth = currentSprite.getWidth();
		spriteHeight = currentSprite.getHeight();
		halfWidth = (spriteWidth) / 2;
		halfHeight = (spriteHeight) / 2;
		// The caller's vector is kept, not copied, so the set below also moves the vector that was
		// passed in.
		position = pos;
		position.set(6, halfHeight);
		bounds = new Rectangle(position.x - halfWidth, position.y - halfHeight, spriteWidth, spriteHeight);
		velocity = new Vector2(0, 0);
		acceleration = new Vector2(0, 0);
		
		currentSprite.setPosition(bounds.x, bounds.y);
		// timerEnabled is still 0 here, so this call only selects the idle sprite and leaves the
		// timer alone.
		setState(0);
		startTime = System.currentTimeMillis();
		
		// Efecto cohete del Jugador
		ParticleEffect rocketE = new ParticleEffect();
		FileHandle fhRE = Gdx.files.internal("data/effects/rocketF.p");
		FileHandle fhRI = Gdx.files.internal("data/effects");
		rocketE.load(fhRE, fhRI);
		effects[0] = rocketE;
		
		// Efecto monedas arriba del Jugador
		ParticleEffect coinsE = new ParticleEffect();
		FileHandle fhCE = Gdx.files.internal("data/effects/coin.pe");
		FileHandle fhCI = Gdx.files.internal("data/effects");
		coinsE.load(fhCE, fhCI);
		// Each range of the first emitter collapses to half its max value, because setHigh and
		// setLow with one argument set both min and max. For example, a high range of 10 to 40
		// becomes 20 to 20.
		float emHi = coinsE.getEmitters().get(0).getXScale().getHighMax();
		coinsE.getEmitters().get(0).getXScale().setHigh(emHi * 0.5f);
		emHi = coinsE.getEmitters().get(0).getXScale().getLowMax();
		coinsE.getEmitters().get(0).getXScale().setLow(emHi * 0.5f);
		emHi = coinsE.getEmitters().get(0).getVelocity().getHighMax();
		coinsE.getEmitters().get(0).getVelocity().setHigh(emHi * 0.5f);
		emHi = coinsE.getEmitters().get(0).getVelocity().getLowMax();
		coinsE.getEmitters().get(0).getVelocity().setLow(emHi * 0.5f);
		effects[1] = coinsE;
	}

	// *** MÉTODOS *** //
	
	public void updateJumpState(){
		// A boosted jump starts at 40 upward, twice the normal 20.
		if(boosted)
			velocity.y = 40;
		else
			velocity.y = 20;
		landed = false;
		diving = false;
		// Switches to STATE_FALL only when flags 0, 1, 2 and 4 are all clear and the state is not
		// already 3, which is STATE_FALL.
		if (!flags[0] && !flags[1] && !flags[2] && !flags[4] && state != 3) {
			 setState(STATE_FALL);
		}
	}

	public void drawEffect (SpriteBatch batch, float x, int index) {
		if (effects == null) return;
		// Index 0 is the rocket effect and 1 is the coin effect. x is passed as the draw delta,
		// and the effect sits 1.5 above the player's centre.
		effects[index].setPosition(position.x, position.y + 1.5f);
		effects[index].draw(batch, x);
	}

	public void setState (int incomingState) {
		this.state = incomingState;
		// With timerEnabled at 0, startTime and stateTime carry on across state changes.
		if (timerEnabled != 0) {
			this.startTime = System.currentTimeMillis();
			this.stateTime = 0;
		}

		if (this.state == STATE_IDLE) {
			this.currentSprite = frames[0];
			currentSprite.setPosition(bounds.x, bounds.y);
		}
		
		// Launch starts the shared physics and sets a downward velocity of 20 with a downward
		// acceleration of 25.
		if (this.state == STATE_LAUNCH) {
			GameAssets.instance.physics.start();
			velocity.set(0, -20);
			acceleration.set(0, -25);
		}
	}

}
