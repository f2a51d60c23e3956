/*
 * Shows a popup component that draws a glow, a panel and a bouncing arrow, and every few seconds
 * flashes a banner with sparkles. update runs two timers: one unlocks the button revealDelay
 * seconds after activation, and the other alternates a one-second hidden phase with a
 * showTime-second showing phase. layout places the sprites from the camera size, and render draws
 * them into the batch that the game loop opens. A touch released on the panel calls the platform's
 * rateApp, then the panel closes.
 */
package com.game.app.panels;

import com.game.app.Assets;
import com.game.view.LayoutHelper;
import com.game.view.LayoutHelper.Anchor;
import com.game.core.Component;
import com.game.core.PlatformBridge;
import com.game.core.Screen;
import com.game.core.Settings;
import com.game.ui.SpriteButton;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;

public final class ResultPanel extends Component {
    // BG PANEL Variables ======================================================

    // General panel items
    public Sprite panel;
    public Sprite banner;
    public Sprite glow;
    public ParticleEffect sparkles;

    // Share button
    public Sprite arrow;
    public SpriteButton button;
    private boolean showing;
    private float timer;
    private float centerX;
    private float centerY;

    private float bounceOffset;
    private boolean bouncing;
    private final float hiddenX = 190f;
    private int bounceDir = -1;
    private final float showTime = 3f;
    private final float minScale = 1F;

    private boolean revealed;
    private float revealElapsed;
    /**
     * Static, so a change applies to every instance; until this many seconds pass after
     * activation, the button ignores touches.
     */
    public static float revealDelay = 3f;

    private ResultListener callback;
    public boolean exitOnClose;
    private PlatformBridge bridge = null;

    // ======================================================================

    public ResultPanel(PlatformBridge bridge, ResultListener listener) {
	this.bridge = bridge;
	this.callback = listener;

	getLinks();
    }

    private void getLinks() {
	Assets asset = Assets.getInstance();
	panel = asset.resultPanel;
	banner = asset.resultBanner;
	glow = asset.glows[0];
	sparkles = asset.sparkles;
	arrow = asset.arrow;
	button = new SpriteButton(asset.buttonImages[0], "");
	button.setOffset(30f, -30f);
	button.createHighlight();
    }

    @Override
    public final void update(float delta) {
	if (active) {
	    if (!revealed) {
		revealElapsed += delta;
		if (revealElapsed >= revealDelay) {
		    revealed = true;
		}
	    }
	    if (showing) {
		if (bouncing) {
		    // The offset moves a fixed 0.6 per update call, not scaled by delta: down until it
		    // drops below -6, then up until it passes 0, which ends one bounce.
		    bounceOffset += .6f * bounceDir;
		    if (bounceDir < 0) {
			if (bounceOffset < -6f) {
			    bounceDir = 1;
			}
		    } else {
			if (bounceOffset > 0) {
			    bouncing = false;
			    bounceDir = -1;
			}
		    }
		}
		timer += delta;
		if (timer > showTime) {
		    bounceOffset = 0f;
		    timer = 0f;
		    showing = false;
		}
	    } else {
		timer += delta;
		// After more than one hidden second a new showing phase starts, and the sparkles reset so
		// the effect replays from its start.
		if (timer > 1F) {
		    timer = 0;
		    showing = true;
		    bouncing = true;
		    bounceDir = -1;
		    sparkles.reset();
		}
	    }
	}
    }

    @Override
    public final void layout() {
	if (active) {
	    float cx = Screen.camera.scaledWidth / 2f;
	    float cy = Screen.camera.scaledHeight / 2f;
	    LayoutHelper lh = LayoutHelper.getInstance();
	    lh.align(panel, Anchor.CENTER, Anchor.CENTER, cx, cy, 0f);
	    lh.align(banner, Anchor.CENTER, Anchor.CENTER, cx, cy, 5F);

	    // LEFT returns just the offset and TOP returns twice cy plus the offset, so offsets 30 and
	    // -30 put the button 30 from the left and 30 below the top of the scaled view.
	    button.setCenter(lh.alignCoordinate(Anchor.LEFT, cx, button.getOffsetX()),
		    lh.alignCoordinate(Anchor.TOP, cy, button.getOffsetY()));

	    // CENTER adds the offset to cx, giving cx + 95 - 8 = cx + 87.
	    centerX = lh.alignCoordinate(Anchor.CENTER, cx, 95f) - 8f;
	    sparkles.setPosition(cx, cy);
	}
    }

    @Override
    public final void render(float delta) {
	if (active) {
	    glow.draw(batch);
	    panel.draw(batch);

	    if (showing) {
		sparkles.draw(batch, delta);
		banner.draw(batch);
	    }

	    // Recomputed every frame so the arrow follows the banner's y, shifted by the bounce.
	    centerY = (banner.getY()) - 8f + bounceOffset;

	    arrow.setCenter(centerX, centerY);
	    arrow.draw(batch);

	    if (revealed) {
		button.update();
	    }
	}
    }

    /**
     * Check if the panel is active to our touch listeners.
     */
    @Override
    public final boolean isActive() {
	return this.active;
    }

    // =========================================================================
    // Input events
    // =========================================================================

    /**
     * Touch pressed
     */
    @Override
    public final boolean onTouchDown(int id) {
	if (active) {
	    // if we can reveal the share button
	    if (revealed && button.pressAtCursor()) {
		Assets.getInstance().clickSound.play();
	    }
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Dragged
     */
    @Override
    public final boolean onTouchDragged(int id) {
	if (active) {
	    if (revealed && button.holdAtCursor()) {

	    }
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Clicked on this
     */
    @Override
    public final boolean onTouchUp(int id) {
	if (active) {
	    // The listener fires only if rateApp returns true, but the panel closes either way.
	    if (panel.getBoundingRectangle()
		    .contains(touchPosition.x, touchPosition.y)) {
		if (bridge.rateApp() && callback != null) {
		    callback.onConfirm();
		}
		this.setActive(false);
	    } else {
		// if we can reveal the share button
		if (revealed && button.releaseAtCursor()) {
		    this.setActive(false);
		}
	    }
	    return true;
	} else {
	    return false;
	}
    }

    // =========================================================================
    // visibility
    // =========================================================================
    @Override
    public final void setActive(boolean active) {
	// When activating, the parent moves this panel to the end of the component list, so it updates
	// and draws after the others.
	super.setActive(active);
	if (!this.active) {
	    Settings.ratePanelClosed = true;
	    if (exitOnClose) {
		// Returning here skips layout and the banner refresh.
		bridge.exitGame();
		return;
	    }
	} else {
	    // Activation restarts both timers, so each opening begins in the hidden phase with the
	    // button locked.
	    bounceOffset = 0f;
	    showing = false;
	    timer = 0f;
	    showing = false;
	    bouncing = false;
	    bounceDir = -1;
	    revealed = false;
	    revealElapsed = 0f;
	}

	layout();

	if (this.active) {
	    Screen.hideBanners();
	} else {
	    game.refreshScreen();
	}
    }

    public static interface ResultListener {
	public void onConfirm();
    }
}
