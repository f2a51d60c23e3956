package com.game.core;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.game.startup.InputMux;
import com.game.startup.SplashScreen;
import com.game.widgets.transition.ScreenTransition;
import com.game.widgets.transition.Transitions.Effect;
import com.game.widgets.transition.Transitions.FadeEffect;
import com.game.widgets.transition.Transitions.SlideEffect;

import java.util.ArrayList;

/**
 * Main class to support starting a game and setting screens.
 */
public abstract class Game implements ApplicationListener {
  protected Screen screen;

  public ComponentList components;
  InputMux inputMultiplexer;
  public float timeScale = 1f;
  /**
   * Only the starting value of deltaTime; render replaces it with the real frame time.
   */
  public final float fixedStep = .016f;
  public float deltaTime = fixedStep;
  public boolean active = true;
  public PlatformBridge host;

  /** Constructor */
  public Game(PlatformBridge host) {
    this.host = host;

    Screen.game = this;
  }

  /**
   * Sets the current screen and clears its components.
   * {@link GameBase#onHide()} is called before and {@link GameBase#onShow()}
   * after.
   * 
   * @param screen The Screen that should be set.
   */
  public final void setScreen(Screen screen) {
    setScreen(screen, true);
  }

  // Same as the setscreen method above, but specify the ability to clear
  // components or not
  public final void setScreen(Screen screen, boolean clearComponents) {
    // onHide and onShow are static, so these calls are not dispatched to the screen instance.
    Screen.onHide();
    this.screen = screen;
    if (clearComponents) {
      this.screen.clearComponents();
    }
    Screen.onShow();
  }

  // call this when u need to restart this screen
  public static void restartScreen(Screen screen) {
    screen.clearComponents();
  }

  public final void setScreenWithTransition(Screen next) {
    // The length comes from timeScale and each effect gets half of it, e.g. timeScale 1 gives two
    // 0.5 effects.
    float transitionLength = timeScale;
    ArrayList<Effect> effects = new ArrayList<Effect>();
    effects.add(new FadeEffect(transitionLength / 2F));
    effects.add(new SlideEffect(transitionLength / 2F));
    setScreen(new ScreenTransition(screen, next, effects),
        true);
  }

  public final Screen getScreen() {
    return screen;
  }

  public final ComponentList getComponents() {
    // Created lazily because Component constructors call this before anything else may have built
    // the list.
    if (components == null) {
      this.components = new ComponentList();
    }
    return components;
  }

  /** Add an input processor */
  public final void addInputProcessor(InputProcessor proc) {
    inputMultiplexer.processors.add(proc);
  }

  /*
   * ===========================================================================
   * Core Calls
   * ===========================================================================
   */

  /** Inits the multiplexer and first screen */
  @Override
  public void create() {
    // Must exist before the first setScreen, since clearing components removes processors from it.
    inputMultiplexer = new InputMux();
    // The splash screen is set and then replaced by the first real screen within this same call.
    setScreen(new SplashScreen());
    Gdx.input.setInputProcessor(inputMultiplexer);
    Gdx.input.setCatchBackKey(true);
    setScreen(createFirstScreen());
  }

  @Override
  public void resume() {
    screen.onResume();
    if (components != null) {
      for (int n = 0; n < components.count; n++) {
        components.items.get(n).onResume();
      }
    }
  }

  /**
   * Core loop. Updates and renders the screen, then every component. The
   * sprite batch is only opened for the components if one of them is active.
   */
  @Override
  public void render() {
    deltaTime = Gdx.graphics.getDeltaTime();

    /*
     * Logic updates happen first, with its own deltaTime.
     */
    screen.update(deltaTime);

    screen.render(deltaTime);

    if (components != null) {
      ComponentList list = components;
      float delta = deltaTime;
      list.dirty = false;
      // The batch is opened only if some component is active. Every component still gets update
      // and render, so each must check its own active flag.
      for (int n = 0; n < list.count; n++) {
        if (list.items.get(n).active) {
          list.dirty = true;
          break;
        }
      }
      if (list.dirty) {
        GameBase.batch.begin();
      }
      for (int n = 0; n < list.count; n++) {
        list.items.get(n).update(delta);
        list.items.get(n).render(delta);
      }
      if (list.dirty) {
        GameBase.batch.end();
      }
    }
  }

  /** Creates the first screen */
  public abstract Screen createFirstScreen();

  /** Relayout each screen */
  @Override
  public void resize(int width, int height) {
    // Screen can still be null if resize arrives before create.
    if (screen != null)
      screen.layout();
    if (components != null) {
      for (int n = 0; n < components.count; n++) {
        components.items.get(n).layout();
      }
    }
  }

  @Override
  public void pause() {
    screen.onPause();
    if (components != null) {
      for (int n = 0; n < components.count; n++) {
        components.items.get(n).onPause();
      }
    }
  }

  // dispose everything
  @Override
  public void dispose() {
    Screen.onHide();
    if (components != null) {
      for (int n = 0; n < components.count; n++) {
        components.items.get(n).onHide();
      }
    }
  }

  public final boolean isScreenReady() {
    // Requires a current screen; no null check.
    return this.screen.isTrackedOnExit();
  }

  public final void refreshScreen() {
    screen.showBanners();
  }
}
