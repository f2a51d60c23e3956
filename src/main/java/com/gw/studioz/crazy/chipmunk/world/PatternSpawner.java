package com.gw.studioz.crazy.chipmunk.world;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.game.ui.anim.FrameAnimation;
import com.gw.studioz.crazy.chipmunk.entities.Debris;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

/**
 * @name PatternSpawner
 */
public final class PatternSpawner {

	// Sprite & Position
	public Vector2 position;
	public FrameAnimation<Sprite> sprite;
    public FrameAnimation<Sprite>[] sprites;
    public float originX, originY;
    public final float spacing = 10;

    // Pattern
    public int pattern;
	public int variant;

	// Current Columns
    public ArrayList<Column> columns = new ArrayList<Column>();
    private final int maxColumns = 5;
	private int nextColumn;
    public float spawnTimer;
    
    // Column Sort
    private ColumnComparator columnComparator;
	private Random random = new Random();

    
	// --------------------------------------------------------------
    // --------------------------------------------------------------
    
    /**
     * Constructor
     */
	public PatternSpawner(FrameAnimation<Sprite>[] sprites, 
			FrameAnimation<Sprite> sprite, float x, float y) {
		
        // Images
        this.sprites = sprites; this.sprite = sprite;
        
        // Starting Position
        position = new Vector2();
        
        // Comparator
        columnComparator = new ColumnComparator();
        
        // Spawn Coins
        spawn(x, y);
    }
	
    //--------------------------------------------------------------
	
	/**
	 * Spawn Coins
	 * 
	 * @param x
	 * @param y
	 */
	public final void spawn(float x, float y) {
		
		// Init position
		originX = x;
		originY = y;
				
		// Set Coord's
		position.set(originX, originY);
		
		// Create pattern
		pattern = random.nextInt(4);
		variant = random.nextInt(10);
		
		// Column origin
		float rowOne = position.x;
		float rowTwo = position.y;
		Column column;
		
		// Column Max
		if (columns.size() < maxColumns) {
			column = new Column(rowOne, rowTwo);
			columns.add( column );
		} else {
			column = columns.get(nextColumn);
			column.setPosition(rowOne, rowTwo);
			column.balls.clear();
			nextColumn++;
			nextColumn %= maxColumns;
		}
		
		// Init
		column.type = pattern;
		
		// Reference to the randomly selected entity
		column.sprite = sprites[column.type].frames[0];
		
		// Sort
		Collections.sort(column.balls, column.pointComparator);
		
		// Coin Patterns
		switch (variant) {
		case 9: // Curve
			column.addBall(11, originY); column.addBall(9, originY + 1);
			column.addBall(7, originY+3); column.addBall(5, originY+6);
			column.addBall(3, originY+10); column.addBall(1, originY+15);
			break;
			
		case 8: // Curve
			column.addBall(1, originY); column.addBall(3, originY+1);
			column.addBall(5, originY+3); column.addBall(7, originY+6);
			column.addBall(9, originY+10); column.addBall(11, originY+15);
			break;
			
		case 7: // Double Lines
			column.addBall(1, originY); column.addBall(1, originY+2); column.addBall(1, originY+4);
			column.addBall(1, originY+6); column.addBall(1, originY+8); column.addBall(1, originY+10);
			column.addBall(11, originY); column.addBall(11, originY+2); column.addBall(11, originY+4);
			column.addBall(11, originY+6); column.addBall(11, originY+8); column.addBall(11, originY+10);
			break;
			
		case 6: // Double Diagonal
			column.addBall(1, originY); column.addBall(3, originY+2);
			column.addBall(5, originY+4); column.addBall(7, originY+6);
			column.addBall(9, originY+8); column.addBall(11, originY+10);
			column.addBall(3, originY); column.addBall(5, originY+2);
			column.addBall(7, originY+4); column.addBall(9, originY+6);
			column.addBall(11, originY+8);
	        break;
			
		case 5: // Double Diagonal
			column.addBall(11, originY); column.addBall(9, originY+2);
			column.addBall(7, originY+4); column.addBall(5, originY+6);
			column.addBall(3, originY+8); column.addBall(1, originY+10);
			column.addBall(9, originY); column.addBall(7, originY+2);
			column.addBall(5, originY+4); column.addBall(3, originY+6);
			column.addBall(1, originY+8);
	        break;
			
		case 4: // Random  
			column.addBall(MathUtils.random(1, 11), originY); 
			column.addBall(MathUtils.random(1, 11), originY+MathUtils.random(2, 18));
			column.addBall(MathUtils.random(1, 11), originY+MathUtils.random(2, 18));
			column.addBall(MathUtils.random(1, 11), originY+MathUtils.random(2, 18));
			column.addBall(MathUtils.random(1, 11), originY+MathUtils.random(2, 18));
			column.addBall(MathUtils.random(1, 11), originY+MathUtils.random(2, 18));
			column.addBall(MathUtils.random(1, 11), originY+MathUtils.random(2, 18));
			column.addBall(MathUtils.random(1, 11), originY+MathUtils.random(2, 18));
			column.addBall(MathUtils.random(1, 11), originY+MathUtils.random(2, 18));
			column.addBall(MathUtils.random(1, 11), originY+MathUtils.random(2, 18));
	        break;
	        
		case 3: // Coin Grid
	        column.addBall(1, originY); column.addBall(3, originY); column.addBall(5, originY); column.addBall(7, originY);
	        column.addBall(9, originY); column.addBall(11, originY);
	        column.addBall(1, originY+2); column.addBall(3, originY+2); column.addBall(5, originY+2); column.addBall(7, originY+2);
	        column.addBall(9, originY+2); column.addBall(11, originY+2);
	        column.addBall(1, originY+4); column.addBall(3, originY+4); column.addBall(5, originY+4); column.addBall(7, originY+4);
	        column.addBall(9, originY+4); column.addBall(11, originY+4);
	        break;
	        
		case 2: // Inverted V
			column.addBall(originX, originY); 
			column.addBall(originX-1, originY-1); column.addBall(originX+1, originY-1); 
			column.addBall(originX-2, originY-2); column.addBall(originX+2, originY-2);
			column.addBall(originX, originY-2); 
			column.addBall(originX-1, originY-3); column.addBall(originX+1, originY-3);
			column.addBall(originX-2, originY-4); column.addBall(originX+2, originY-4);
			break;
			
		case 1: // Cluster
	        column.addBall(originX, originY); column.addBall(originX+2, originY); 
	        column.addBall(originX-1, originY+2); column.addBall(originX+1, originY+2);
	        column.addBall(originX+3, originY+2); 
	        column.addBall(originX, originY+4); column.addBall(originX+2, originY+4);
	        break;
	        
		default: // Big Triangle
			column.addBall(originX, originY); 
			column.addBall(originX-1.5f, originY+2); column.addBall(originX+1.5f, originY+2); 
			column.addBall(originX-3, originY+4); column.addBall(originX, originY+4); column.addBall(originX+3, originY+4);
			column.addBall(originX-4, originY+6); column.addBall(originX-1.5f, originY+6); 
			column.addBall(originX+1.5f, originY+6); column.addBall(originX+4, originY+6);
			break;
		}
		
		// Sort
		Collections.sort(columns, columnComparator);
		
		// Reset
		nextColumn = 0; spawnTimer = 0;
		
	}
	
	//--------------------------------------------------------------
    //--------------------------------------------------------------
    
	public final class Column {
		
		// Sprite
		public Sprite sprite;
		public int type;
		
		// Placement
		public float x, y;
		
		// Coins
		public ArrayList<Debris> balls = new ArrayList<Debris>();
		private int nextBall;
	    private final int maxBalls = 20;
		
	    
	    // Coin Sort
	    BallPointComparator pointComparator = new BallPointComparator();
	    
		/**
		 * Constructor
		 */
		public Column(float x, float y) {
		    setPosition(x, y);
		}
		
		/**
		 * Set Position
		 * 
		 * @param x
		 * @param y
		 */
		public final void setPosition(float x, float y) {
		    this.x = x;
		    this.y = y;
        }
		
		/**
		 * Add A Ball, reusing the oldest one once the limit is reached
		 * 
		 * @param x
		 * @param y
		 */
		public final void addBall(float x, float y) {

			// Ball Check
			if (balls.size() < maxBalls) {
				balls.add( new Debris(x, y) );
			} else {
                balls.get(nextBall).setPosition(x, y);
				nextBall++;
				nextBall %= maxBalls;
			}
		}
		
		/**
		 * Orders balls by y, then by x
		 */
		final class BallPointComparator implements Comparator<Object> {
			
	        @Override
	        public final int compare(Object o1, Object o2) {
	            
	            // Objects
	        	Debris coin0 = (Debris) o1, coin1 = (Debris)o2; 
	        	
	        	// Y Compare
	        	if (coin0.position.y < coin1.position.y) {
	        		return -1;
	        	} else if (coin0.position.y > coin1.position.y) {
	        		return 1;
	        	} else {
	        		
	        		// X Compare
		        	if (coin0.position.x < coin1.position.x) {
		        		return -1;
		        	} else if (coin0.position.x > coin1.position.x) {
		        		return 1;
		        	} else {
		        		return 0;
		        	}
	        	}
	        }
	    }
	}
	
	//--------------------------------------------------------------
    //--------------------------------------------------------------
    
		
	/**
	 * Orders columns by y, then by x
	 */
	final class ColumnComparator implements Comparator<Object> {
		
        @Override
        public final int compare(Object o1, Object o2) {
            
            // Objects
        	Column col0 = (Column)o1, col1 = (Column)o2; 
        	
        	// Y Compare
        	if (col0.y < col1.y) {
        		return -1;
        	} else if (col0.y > col1.y) {
        		return 1;
        	} else {
        		
        		// X Compare
	        	if (col0.x < col1.x) {
	        		return -1;
	        	} else if (col0.x > col1.x) {
	        		return 1;
	        	} else {
	        		return 0;
	        	}
        	}
        }
    }
	
}
