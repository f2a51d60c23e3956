package com.game.view;

import com.badlogic.gdx.graphics.g2d.Sprite;

public final class LayoutHelper {
    public static LayoutHelper instance;

    public static enum Anchor {
	LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    private LayoutHelper() {
    }

    public static LayoutHelper getInstance() {
	if (instance == null) {
	    if (instance == null)
		instance = new LayoutHelper();
	}
	return instance;
    }

    /**
     * Centres the sprite on the anchor point and raises it by relativeVerticalPosition. For a
     * 100x40 sprite, CENTER at (427, 240) with offset 5: x = 427 - 50 = 377, y = 240 + 5 - 20 =
     * 225.
     */
    public static void align(Sprite sprite, Anchor anchorH, Anchor anchorV,
	    float centerH, float centerV, float relativeVerticalPosition) {
	// center the model
	float cx = 0 - sprite.getWidth() / 2;
	float cy = relativeVerticalPosition - sprite.getHeight() / 2;
	// set the new world coordinates. Relative position is based on the
	// width and height of the model.
	float hx = alignCoordinate(anchorH, centerH, cx);
	float hy = alignCoordinate(anchorV, centerV, cy);
	// set position
	sprite.setPosition(hx, hy);
    }

    public static float alignCoordinate(Anchor anchor, float ca, float va) {
	switch (anchor) {
	case BOTTOM:
	case LEFT:
	    // LEFT and BOTTOM cancel ca and return va alone; RIGHT and TOP return 2*ca + va. With ca
	    // at half the view, TOP with ca 240 and va -30 gives 450.
	    return ca - ca + va;
	case RIGHT:
	case TOP:
	    return ca + ca + va;
	default:
	    return ca + va;
	}
    }
}
