package com.game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

/**
 * The base class for all components and screens.
 */
public abstract class GameBase {
    /**
     * Shared static state: one game, one batch and one touch position for all screens and
     * components.
     */
    public static Game game;
    public static SpriteBatch batch;
    public static float viewCenterX;
    public static float viewCenterY;

    /**
     * Set before touch callbacks run; components read it to hit-test.
     */
    public static Vector3 touchPosition = new Vector3();
    public static int activePointer = -1;

    /**
     * Update logic
     */
    public void update(float delta) {

    }

    // Defaults for active flag
    public boolean isActive() {
        // Components override this; the base reports inactive.
        return false;
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public static void onDispose() {

    }

    /**
     * Input event callbacks.
     */
    public boolean onTouchDown(int pointer) {
        // False means the event is not consumed and may pass to the next handler.
        return false;
    }

    public boolean onTouchUp(int pointer) {
        return false;
    }

    public boolean onTouchDragged(int pointer) {
        return false;
    }

    /**
     * Needs to be called whenever the screen dimensions change.
     */
    public void layout() {
        onLayout();
    }

    public void onLayout() {

    }

    // activities that occur when this screen is shown
    public static void onShow() {

    }

    // on hide
    public static void onHide() {

    }

    // stuff to do when we want to pause and screens and programs
    public static void onPauseScreen() {

    }

    // clear the screen before rendering
    public static void clearScreen() {
        // Clears to fully transparent black.
        Gdx.gl.glClearColor(0, 0, 0, 0);
        // clear the screen with the previous color
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    // clear components
    public void clearComponents() {
        // Remove every input processor except the first one
        for (int i = game.inputMultiplexer.processors.size - 1; i >= 1; i--) {
            // Removes from the end down to index 1, so indices stay valid and the first processor
            // always remains.
            game.inputMultiplexer.processors.removeIndex(i);
        }

        // screen elements which require sprites to be positioned will
        // always be laid out by this call
        layout();
    }

    // defaults for states
    public static boolean isTouching() {
        return false;
    }

    public static boolean isAnimating() {
        return false;
    }

    public static boolean isLocked() {
        return false;
    }

    public static boolean isLoading() {
        return false;
    }

    public static boolean isGameOver() {
        return false;
    }

    public static void applyProjection() {
        // apply the camera
        batch.setProjectionMatrix(Screen.camera.combined);
    }

    public abstract void render(float delta);
}
