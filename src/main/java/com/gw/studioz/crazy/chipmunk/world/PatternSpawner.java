/*
 * Builds coin formations and groups them into at most five Column objects, each holding up to
 * twenty Debris coins. The constructor must create position and columnComparator before calling
 * spawn, because spawn writes the one and sorts with the other. Each spawn draws a pattern that
 * picks the column's sprite and a variant that picks the coin layout, placed at fixed x values or
 * relative to the given origin. Full lists recycle existing objects instead of growing, and the
 * columns are re-sorted by y and then x after every spawn.
 */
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
	/**
	 * sprite is the second constructor argument. sprites is indexed by pattern 0 to 3 to give each
	 * column its sprite, so it needs at least four entries.
	 */
	public FrameAnimation<Sprite> sprite;
    public FrameAnimation<Sprite>[] sprites;
    public float originX, originY;
    public final float spacing = 10;

    // Pattern
    public int pattern;
	public int variant;

	// Current Columns
    public ArrayList<Column> columns = new ArrayList<Column>();
    /**
     * The column list grows to five, after which spawn reuses existing columns.
     */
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
		// The origin is kept in fields so the layouts below can be built relative to it.
		originY = y;
				
		// Set Coord's
		position.set(originX, originY);
		
		// Create pattern
		pattern = random.nextInt(4);
		// pattern falls in 0..3 and selects the sprite; variant falls in 0..9 and selects the
		// layout, with 0 taking the default case.
		variant = random.nextInt(10);
		
		// Column origin
		float rowOne = position.x;
		float rowTwo = position.y;
		Column column;
		
		// Column Max
		if (columns.size() < maxColumns) {
			// Until five columns exist, each spawn appends a new column at the origin.
			column = new Column(rowOne, rowTwo);
			columns.add( column );
		} else {
			// Once the list is full, the chosen column is moved and emptied; because it is empty,
			// addCoin then creates fresh Debris instead of reusing old ones.
			column = columns.get(nextColumn);
			column.setPosition(rowOne, rowTwo);
			column.coins.clear();
			nextColumn++;
			// This wraps within 0..4, but spawn ends by setting nextColumn to 0. So each reuse
			// takes index 0 of the sorted list, the column with the lowest y, then the lowest x.
			nextColumn %= maxColumns;
		}
		
		// Init
		column.type = pattern;
		
		// Reference to the randomly selected entity
		column.sprite = sprites[column.type].frames[0];
		
		// Sort
		Collections.sort(column.coins, column.pointComparator);
		
		// Coin Patterns
		switch (variant) {
		// The odd x values 1 to 11 stay inside the 12-unit width, and the y gaps grow 1, 2, 3, 4,
		// 5 to bend the curve; originX is ignored, and case 8 mirrors this layout.
		case 9: // Curve
			column.addCoin(11, originY); column.addCoin(9, originY + 1);
			column.addCoin(7, originY+3); column.addCoin(5, originY+6);
			column.addCoin(3, originY+10); column.addCoin(1, originY+15);
			break;
			
		case 8: // Curve
			column.addCoin(1, originY); column.addCoin(3, originY+1);
			column.addCoin(5, originY+3); column.addCoin(7, originY+6);
			column.addCoin(9, originY+10); column.addCoin(11, originY+15);
			break;
			
		// Two vertical lines at x 1 and x 11, six coins each and two units apart, twelve coins in
		// all.
		case 7: // Double Lines
			column.addCoin(1, originY); column.addCoin(1, originY+2); column.addCoin(1, originY+4);
			column.addCoin(1, originY+6); column.addCoin(1, originY+8); column.addCoin(1, originY+10);
			column.addCoin(11, originY); column.addCoin(11, originY+2); column.addCoin(11, originY+4);
			column.addCoin(11, originY+6); column.addCoin(11, originY+8); column.addCoin(11, originY+10);
			break;
			
		// Two parallel diagonals, the second shifted two units right and one coin shorter, eleven
		// coins in all.
		case 6: // Double Diagonal
			column.addCoin(1, originY); column.addCoin(3, originY+2);
			column.addCoin(5, originY+4); column.addCoin(7, originY+6);
			column.addCoin(9, originY+8); column.addCoin(11, originY+10);
			column.addCoin(3, originY); column.addCoin(5, originY+2);
			column.addCoin(7, originY+4); column.addCoin(9, originY+6);
			column.addCoin(11, originY+8);
	        break;
			
		// Mirror of case 6, rising from right to left.
		case 5: // Double Diagonal
			column.addCoin(11, originY); column.addCoin(9, originY+2);
			column.addCoin(7, originY+4); column.addCoin(5, originY+6);
			column.addCoin(3, originY+8); column.addCoin(1, originY+10);
			column.addCoin(9, originY); column.addCoin(7, originY+2);
			column.addCoin(5, originY+4); column.addCoin(3, originY+6);
			column.addCoin(1, originY+8);
	        break;
			
		// MathUtils.random(int, int) includes both ends, so x falls in 1..11 and the y offset in
		// 2..18. The first of the ten coins always sits at originY, and coins may overlap.
		case 4: // Random  
			column.addCoin(MathUtils.random(1, 11), originY); 
			column.addCoin(MathUtils.random(1, 11), originY+MathUtils.random(2, 18));
			column.addCoin(MathUtils.random(1, 11), originY+MathUtils.random(2, 18));
			column.addCoin(MathUtils.random(1, 11), originY+MathUtils.random(2, 18));
			column.addCoin(MathUtils.random(1, 11), originY+MathUtils.random(2, 18));
			column.addCoin(MathUtils.random(1, 11), originY+MathUtils.random(2, 18));
			column.addCoin(MathUtils.random(1, 11), originY+MathUtils.random(2, 18));
			column.addCoin(MathUtils.random(1, 11), originY+MathUtils.random(2, 18));
			column.addCoin(MathUtils.random(1, 11), originY+MathUtils.random(2, 18));
			column.addCoin(MathUtils.random(1, 11), originY+MathUtils.random(2, 18));
	        break;
	        
		// A six by three grid gives 18 coins, the most of any layout. That stays under maxCoins of
		// 20, so no coin is recycled within one spawn.
		case 3: // Coin Grid
	        column.addCoin(1, originY); column.addCoin(3, originY); column.addCoin(5, originY); column.addCoin(7, originY);
	        column.addCoin(9, originY); column.addCoin(11, originY);
	        column.addCoin(1, originY+2); column.addCoin(3, originY+2); column.addCoin(5, originY+2); column.addCoin(7, originY+2);
	        column.addCoin(9, originY+2); column.addCoin(11, originY+2);
	        column.addCoin(1, originY+4); column.addCoin(3, originY+4); column.addCoin(5, originY+4); column.addCoin(7, originY+4);
	        column.addCoin(9, originY+4); column.addCoin(11, originY+4);
	        break;
	        
		// Ten coins placed relative to originX, built downward from originY to four units below
		// it.
		case 2: // Inverted V
			column.addCoin(originX, originY); 
			column.addCoin(originX-1, originY-1); column.addCoin(originX+1, originY-1); 
			column.addCoin(originX-2, originY-2); column.addCoin(originX+2, originY-2);
			column.addCoin(originX, originY-2); 
			column.addCoin(originX-1, originY-3); column.addCoin(originX+1, originY-3);
			column.addCoin(originX-2, originY-4); column.addCoin(originX+2, originY-4);
			break;
			
		// Seven coins relative to the origin, in rows at y+0, y+2 and y+4.
		case 1: // Cluster
	        column.addCoin(originX, originY); column.addCoin(originX+2, originY); 
	        column.addCoin(originX-1, originY+2); column.addCoin(originX+1, originY+2);
	        column.addCoin(originX+3, originY+2); 
	        column.addCoin(originX, originY+4); column.addCoin(originX+2, originY+4);
	        break;
	        
		// Rows of 1, 2, 3 and 4 coins, ten in all, widening upward to four units either side of
		// originX.
		default: // Big Triangle
			column.addCoin(originX, originY); 
			column.addCoin(originX-1.5f, originY+2); column.addCoin(originX+1.5f, originY+2); 
			column.addCoin(originX-3, originY+4); column.addCoin(originX, originY+4); column.addCoin(originX+3, originY+4);
			column.addCoin(originX-4, originY+6); column.addCoin(originX-1.5f, originY+6); 
			column.addCoin(originX+1.5f, originY+6); column.addCoin(originX+4, originY+6);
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
		/**
		 * type copies the spawn's pattern and indexes sprites.
		 */
		public int type;
		
		// Placement
		public float x, y;
		
		// Coins
		public ArrayList<Debris> coins = new ArrayList<Debris>();
		/**
		 * nextCoin only moves once twenty coins exist.
		 */
		private int nextCoin;
	    private final int maxCoins = 20;
		
	    
	    // Coin Sort
	    CoinPointComparator pointComparator = new CoinPointComparator();
	    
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
		 * Add a coin, reusing the oldest one once the limit is reached
		 * 
		 * @param x
		 * @param y
		 */
		public final void addCoin(float x, float y) {

			// Coin Check
			if (coins.size() < maxCoins) {
				coins.add( new Debris(x, y) );
			} else {
                // At the limit, coins are moved in insertion order and the index wraps at 20, so
                // the 21st call moves coin 0 and the 22nd moves coin 1.
                coins.get(nextCoin).setPosition(x, y);
				nextCoin++;
				nextCoin %= maxCoins;
			}
		}
		
		/**
		 * Orders coins by y, then by x
		 */
		final class CoinPointComparator implements Comparator<Object> {
			
	        /**
	         * Orders by ascending y, then ascending x, and returns 0 only when both points match;
	         * both arguments must be Debris or the cast throws.
	         */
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
		
        /**
         * Same ordering as the coin comparator, applied to column x and y; both arguments must be
         * Column.
         */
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
