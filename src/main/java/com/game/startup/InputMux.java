package com.game.startup;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;
import com.game.core.ComponentList;
import com.game.core.GameBase;
import com.game.core.Screen;

/**
 * Hands every input event to its processors in order until one handles it.
 * The first processor is the game's own router.
 */
public final class InputMux extends InputMultiplexer {
	/**
	 * This is the multiplexer's own list. The router is always at index 0.
	 */
	public final Array<InputProcessor> processors = getProcessors();

	public InputMux() {
		// Added first, so the router sees every event before any processor added later.
		addProcessor(new Router());
	}

	/**
	 * Unprojects touches through the screen camera and hands them to the
	 * topmost active component, else to the current screen.
	 */
	static final class Router extends InputAdapter {
		private static GameBase target() {
			ComponentList list = GameBase.game.getComponents();
			// Components are searched from last to first, so the most recently added active one
			// wins. The screen gets the event only when none is active.
			for (int n = list.count - 1; n >= 0; n--) {
				if (list.items.get(n).isActive()) {
					return list.items.get(n);
				}
			}
			return GameBase.game.getScreen();
		}

		private static void locate(int screenX, int screenY, int pointer) {
			// The handlers read touchPosition and activePointer, so both must be set before the
			// target is called. Window pixels (y down) become camera coordinates. With an 800-high
			// view, (100, 200) becomes (100, 600).
			Screen.camera.unproject(GameBase.touchPosition.set(screenX, screenY, 0));
			GameBase.activePointer = pointer;
		}

		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			locate(screenX, screenY, pointer);
			return target().onTouchDown(pointer);
		}

		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			locate(screenX, screenY, pointer);
			return target().onTouchUp(pointer);
		}

		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
			locate(screenX, screenY, pointer);
			return target().onTouchDragged(pointer);
		}

		@Override
		public boolean keyDown(int keycode) {
			// Back and Escape always go to the screen, even while a component is active, and are
			// always consumed. onBack's result is ignored.
			if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
				GameBase.game.getScreen().onBack();
				return true;
			}
			// Any other key falls through to the processors added after the router.
			return false;
		}
	}
}
