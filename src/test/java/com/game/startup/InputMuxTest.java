/*
 * Drives the input multiplexer inside a real desktop window, using a game whose first screen is a
 * probe that records pointers, positions and back presses. Raw events are fed straight to the
 * installed input processor on the render thread. The tests check four things: touches reach the
 * screen unprojected, an active component takes a touch before the screen, the back key calls the
 * screen's handler, and clearing components leaves only the router.
 */
package com.game.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.game.DesktopHarness;
import com.game.core.Component;
import com.game.core.Game;
import com.game.core.GameBase;
import com.game.core.Screen;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class InputMuxTest {
	static final class Probe extends Screen {
		int pressed = -1, released = -1, backs;
		final Vector3 pressedAt = new Vector3(), releasedAt = new Vector3();

		@Override
		public boolean onTouchDown(int pointer) {
			pressed = pointer;
			pressedAt.set(touchPosition);
			return false;
		}

		@Override
		public boolean onTouchUp(int pointer) {
			released = pointer;
			releasedAt.set(touchPosition);
			return false;
		}

		@Override
		public boolean onBack() {
			backs++;
			return false;
		}

		@Override
		public void render(float delta) {
		}
	}

	static final class Popup extends Component {
		int pressed = -1;

		@Override
		public boolean isActive() {
			return active;
		}

		@Override
		public boolean onTouchDown(int pointer) {
			pressed = pointer;
			return true;
		}

		@Override
		public void render(float delta) {
		}
	}

	static Probe probe;

	@BeforeClass
	public static void start() throws Exception {
		// The game is built with a null argument.
		DesktopHarness.start(new Game(null) {
			@Override
			public void create() {
				// The shared batch is made before the base create runs, so anything the base
				// create builds finds it set.
				GameBase.batch = new SpriteBatch();
				super.create();
			}

			@Override
			public Screen createFirstScreen() {
				return probe = new Probe();
			}
		});
	}

	@AfterClass
	public static void stop() throws Exception {
		DesktopHarness.stop();
	}

	@Test
	public void pressAndReleaseReachTheScreenUnprojected() throws Exception {
		DesktopHarness.onRenderThread(() -> {
			probe.resetCamera();
			InputProcessor input = Gdx.input.getInputProcessor();
			input.touchDown(100, 200, 1, 0);
			input.touchUp(110, 300, 1, 0);
			return null;
		});
		assertEquals(1, probe.pressed);
		// With the 480x800 window and the reset camera, unprojecting flips y: screen (100, 200)
		// becomes world (100, 800 - 200) = (100, 600), and (110, 300) becomes (110, 500).
		assertTrue(probe.pressedAt.epsilonEquals(100, 600, 0, 0.01f));
		assertEquals(1, probe.released);
		assertTrue(probe.releasedAt.epsilonEquals(110, 500, 0, 0.01f));
		// The router stores the pointer of the last event it located, here the release by pointer
		// 1.
		assertEquals(1, GameBase.activePointer);
	}

	@Test
	public void anActiveComponentIsServedBeforeTheScreen() throws Exception {
		Popup popup = DesktopHarness.onRenderThread(() -> {
			Popup shown = new Popup();
			shown.setActive(true);
			probe.pressed = -1;
			// The router scans components from the last one down and serves the first active one,
			// so the popup takes this touch and returns true, and the probe's pressed stays at -1.
			Gdx.input.getInputProcessor().touchDown(10, 10, 0, 0);
			// The popup is switched off again before returning, so later touches reach the probe.
			shown.setActive(false);
			return shown;
		});
		assertEquals(0, popup.pressed);
		assertEquals(-1, probe.pressed);
	}

	@Test
	public void backCallsTheScreensBackHandler() throws Exception {
		int before = probe.backs;
		// The back key goes to the current screen's onBack whatever onBack returns, and the router
		// reports the key as handled.
		DesktopHarness.onRenderThread(() -> Gdx.input.getInputProcessor().keyDown(Keys.BACK));
		assertEquals(before + 1, probe.backs);
	}

	@Test
	public void clearComponentsKeepsOnlyTheRouter() throws Exception {
		// The processor is read on the render thread; the cast expects the game to have installed
		// an InputMux as its input processor.
		InputMux mux = (InputMux) DesktopHarness.onRenderThread(() -> Gdx.input.getInputProcessor());
		InputProcessor router = mux.processors.first();
		DesktopHarness.onRenderThread(() -> {
			GameBase.game.addInputProcessor(new InputAdapter());
			GameBase.game.addInputProcessor(new InputAdapter());
			// clearComponents must drop the two processors added just before it and keep the
			// router at index 0, the one InputMux's constructor adds.
			probe.clearComponents();
			return null;
		});
		assertEquals(1, mux.processors.size);
		assertSame(router, mux.processors.first());
		assertTrue(router instanceof InputMux.Router);
	}
}
