/*
 * Builds the starting state of one level run, all inside the constructor. It sets up a camera
 * spanning 12 by 20 world units and fifteen stacked Bird items. It also creates the power-up, star
 * coin, coin-pattern and enemy spawners and two parallax backgrounds. The level index decides
 * which background layers are created and which obstacle rows are kept. Rows from that level on
 * are pulled back by shiftDistances before they become layers. The other fields hold state, seeds
 * and listeners for other code to read and set.
 */
package com.gw.studioz.crazy.chipmunk.world;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.engine.graphics.parallax.ParallaxBackground;
import com.engine.graphics.parallax.ParallaxLayer;
import com.gw.studioz.crazy.chipmunk.GameAssets;
import com.gw.studioz.crazy.chipmunk.entities.Bird;
import com.gw.studioz.crazy.chipmunk.entities.Coin;
import com.gw.studioz.crazy.chipmunk.entities.Enemy;
import com.gw.studioz.crazy.chipmunk.entities.Player;
import com.gw.studioz.crazy.chipmunk.entities.PowerUp;

import java.util.ArrayList;
import java.util.Random;

/**
 * @name GameWorld
 */
public final class GameWorld {
	
	// Viewport size in world units
	public static final float FRUSTUM_WIDTH = 12;
	/**
	 * The constructor centres the camera on half these values, so the visible world runs from 0 to
	 * 12 across and 0 to 20 up; randomX clamps against FRUSTUM_WIDTH.
	 */
	public static final float FRUSTUM_HEIGHT = 20;

	// Camera
	public OrthographicCamera camera;
	public SpriteBatch batch;
	
	// Layers
	public final int LAYER_BACK = 0, LAYER_MID = 1, LAYER_FRONT = 2;
	
	// Assets
    public GameAssets assets;
    
    // Item Objects
    public final ArrayList<Bird> items = new ArrayList<Bird>(15);
    /**
     * itemCount drives the item loop in the constructor, and the list capacity of 15 matches it.
     */
    public int itemCount = 15, startRow = 10;
    /**
     * With ratio 40, spawnGapA is 60, spawnGapB is 30 and spawnGapC is 20; these are the starting
     * y values of the power-up, the star coin and the coin patterns.
     */
    private static final float ratio = 40f;
    public float rowHeight;
	
    // Spawners
    public final Player player;
	public final PowerUp powerUp;
	public final Coin starCoin;
	public final Enemy enemy;
    public final PatternSpawner patternSpawner;
    
    // Game State & Progress & Listeners
    public int stage, currentLevel;
	public float offsetY, speedA, speedB, scrollSpeed = 800f;
    public long timeA, timeB, timeC, timeD;
	public boolean paused, finished;
    
    // Obstacles
    public ParallaxBackground backgroundLayer, obstacleLayer;
	/**
	 * rowTotal sizes rowDistances and must stay declared above it, because field initialisers run
	 * in textual order; rowLimit bounds the background-layer loop.
	 */
	public int rowLimit = 17, levelIndex, rowTotal = 18;
	
	// Per-level row counts and flags
	public int[] rowCounts = { 1, 2, 2, 0, 1, 1, 0, 2, 2, 1, 2, 2, 0, 1, 1, 0, 0 };
	public int[] rowFlags = { 
			-1, -1, 0, 0, 0, 0, 0, -1, -1, -1, 0, 0, -1, -1, 0, -1, -1 };
	
	// Obstacles: x offset and distance per row
	public long[][] rowDistances = new long[rowTotal][2];
	/**
	 * rowGap is 4000. It is the base of every row distance and also the per-level amount that
	 * shiftDistances subtracts.
	 */
	int rowGap = 2000 * 2;

	
	// Random
	Random rng = new Random();
	
	// Sum of the row counts of all levels before the given one
	private int totalRowsBefore(int row) {
		// Example: for row 3 this sums rowCounts[0..2], which is 1+2+2 = 5. Any row above 17 runs
		// past rowCounts and throws.
		int n = 0;
		for (int i = 0; i < row; i++) {
			n += rowCounts[i];
		}
		return n;
	}
	
	// Random Position
	public float platformY = 650 * 2;
	/**
	 * The item loop advances platformY, so after construction it holds the y just past the last
	 * item rather than 1300.
	 */
	public float enemyY = 3500 * 2, randomX;
	
	/**
	 * Random x inside the viewport for an object of the given width
	 * 
	 * @param objW
	 * @return
	 */
    public final float randomX(float objW) {
        // For objW up to 12 the result lies between objW/2 and FRUSTUM_WIDTH - objW/2. Example:
        // with objW 2, nextFloat is scaled into [0, 11) and then raised to at least 1.
        randomX = rng.nextFloat() * (FRUSTUM_WIDTH - objW / 2);
        if (randomX > FRUSTUM_WIDTH - objW / 2) {
                randomX = FRUSTUM_WIDTH - objW / 2;
        }
        if (randomX < objW / 2) {
                randomX = objW / 2;
        }
        return randomX;
    }

    // Listeners
    public IndexListener listenerA;
	public TimeListener listenerB;
    
	// Spawners
	public float spawnGapA = (ratio * 3.f/2.f), 
			spawnGapB = (ratio * 3.f/4.f), 
			spawnGapC = (ratio * 1.f/2.f);

	// Locals
	public Vector3 tmpVector = new Vector3();

	// Time
    public long startTime = System.currentTimeMillis();
	public long seedA, seedB;
	
	// Shape renderer
    ShapeRenderer shapeRenderer;
    
    // --------------------------------------------------------------
    // --------------------------------------------------------------
    
	// Moves the rows from startIndex on back by one gap per level
	private void shiftDistances(int levelIndex, int startIndex) {
	    // Example: level 2 gives startIndex 3, so 8000 is subtracted from rows 3 to 17; row 3 goes
	    // from 7000 to -1000.
	    int rows = rowDistances.length;
	    for (int i = startIndex; i < rows; i++) {
	        rowDistances[i][1] -= rowGap * levelIndex;
	    }
	}
    
    // --------------------------------------------------------------
    // --------------------------------------------------------------
    
	/**
	 * Constructor
	 */
	public GameWorld(SpriteBatch batch, int level, long pSeedA, long pSeedB) {
		
		// Camera
		camera = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		camera.position.set(FRUSTUM_WIDTH / 2.f, FRUSTUM_HEIGHT / 2.f, 0);
	    camera.update();
	    
	    // Batch & Assets
		this.batch = batch;
		assets = GameAssets.instance;
		
		// Init levels and seeds
		levelIndex = level;
		currentLevel = levelIndex;
		this.seedA = pSeedA;
		this.seedB = pSeedB;
		
		// Row Positions
		rowDistances[0] =  new long[] { 34, rowGap / 2 };
		// Each entry is {x offset, distance}; distances rise down the table from rowGap/2 = 2000,
		// and the constructor replaces the zero-filled arrays made at declaration.
		rowDistances[1] =  new long[] { 0, rowGap+1000 };
		rowDistances[2] =  new long[] { 0, rowGap+2000 };
		rowDistances[3] =  new long[] { 0, rowGap+3000 };
		rowDistances[4] =  new long[] { 0, rowGap+4000 };
		rowDistances[5] =  new long[] { 0, rowGap+13000 };
		rowDistances[6] =  new long[] { 379, (long)(rowGap+15500) };
		rowDistances[7] =  new long[] { 0, rowGap+20000 };
		rowDistances[8] =  new long[] { 127, rowGap+22000 };
		rowDistances[9] =  new long[] { 0, rowGap+24000 };
		rowDistances[10] =  new long[] { 175, rowGap+26000 };
		rowDistances[11] =  new long[] { 4, rowGap+32000 };
		rowDistances[12] =  new long[] { 80, rowGap+34000 };
		rowDistances[13] =  new long[] { 2, rowGap+36000 };
		rowDistances[14] =  new long[] { 68, rowGap+38000 };
		rowDistances[15] =  new long[] { 0, rowGap+40000 };
		rowDistances[16] =  new long[] { 0, rowGap+45000 };
		rowDistances[17] =  new long[] { 0, rowGap+47000 };
		
		// Init player and row height
		player = new Player( new Vector2(FRUSTUM_WIDTH/2f, 2f) );
		rowHeight = 16.666666f;
		
		// Create the items
		Bird item;
		for (int i = 0; i < itemCount; i++) {
			item = new Bird(assets.platformSprites[0], 
					randomX(Bird.lastWidth), platformY);
			items.add(item);
			// Each item sits rowHeight - 0.5, about 16.17, above the previous one, starting at
			// 1300; the second item is at about 1316.17.
			platformY += rowHeight-.5f;
		}
		
		// Spawners
		powerUp = new PowerUp(
				assets.powerUpSprites, assets.powerUpAnimations,  
				randomX(PowerUp.lastWidth), spawnGapA);
		starCoin = new Coin(assets.starAnimations,
				randomX(PowerUp.lastWidth), spawnGapB);
		// The x lands in [1.25, 10.75] and the y is spawnGapC, 20; the spawner builds its first
		// coin column immediately.
		patternSpawner = new PatternSpawner(assets.coinAnimations, assets.coinHitAnimation, 
				randomX(2.5f), spawnGapC);
		enemy = new Enemy(
				assets.enemyAnimations, randomX(Enemy.lastWidth), enemyY);

		// Level Background
		backgroundLayer = new ParallaxBackground();
		// At level 0 this adds 17 layers with y offsets -400, 399, 1198 and so on, each 799
		// higher. A higher level starts at sprite levelIndex, again at -400. Levels 17 and up add
		// no layers.
		int rows = 400, l = levelIndex;
		for (int i = l; i < rowLimit; i++) {
			backgroundLayer.addLayer(new ParallaxLayer(
					assets.backgroundSprites[i], 
					new Vector2(0, -rows), 
					new Vector2(800f, 20000f),
					new Vector2(0, 1))
					);
			rows -= 799;
		}
		
		// Level Obstacles
		obstacleLayer = new ParallaxBackground();
		long x;
		
		// Obstacle Row Distances
		if (levelIndex != 0) {
			// Only rows from the level's first row onward are moved, by rowGap times the level;
			// the earlier rows are also skipped by the loop below.
			shiftDistances(levelIndex, totalRowsBefore(levelIndex));
		}
		
		// Add Obstacles
		for (int i = totalRowsBefore(levelIndex); i < rowDistances.length; i++) {
			// Sprite i of backgroundDecoSprites pairs with row i; at level 2 rows 3 to 17 give 15
			// layers.
			x = rowDistances[i][1];
			obstacleLayer.addLayer(new ParallaxLayer(
					assets.backgroundDecoSprites[i], 
					new Vector2(rowDistances[i][0], x), 
					new Vector2(800f, 80000f),
					new Vector2(0, 5))
					);
		}
		
		// Shape renderer
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setColor(Color.RED);
		
	}
}
