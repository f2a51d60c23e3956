package com.game;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.graphics.Pixmap;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Runs an application in a 480x800 LWJGL3 window at the display's corner, as DesktopLauncher does, and drives it. */
public final class DesktopHarness {
	/**
	 * This path is relative to the working directory. freshPrefs deletes from the same place the
	 * configuration reads.
	 */
	public static final String PREFS_DIR = "target/test-prefs";
	private static Thread thread;

	public static void start(final ApplicationListener listener) throws Exception {
		final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(480, 800);
		config.setWindowPosition(0, 0);
		config.setPreferencesConfig(PREFS_DIR, FileType.Local);
		// The Lwjgl3Application constructor runs the loop and returns only when the application
		// ends. Its own thread is therefore the render thread.
		thread = new Thread(() -> new Lwjgl3Application(listener, config));
		thread.start();
		// Gdx.app is set while the application is constructed, so it is polled until that happens.
		while (Gdx.app == null)
			Thread.sleep(20);
		// Runnables run only inside the loop, after the listener's create, so start returns once
		// the game is running.
		onRenderThread(() -> null);
	}

	/** The named preferences, emptied, as the application will read them. */
	public static Preferences freshPrefs(String name) {
		File file = new File(PREFS_DIR, name);
		// A missing file is fine; the result of delete is ignored.
		file.delete();
		return new Lwjgl3Preferences(new Lwjgl3FileHandle(file, FileType.Local));
	}

	public static void stop() throws InterruptedException {
		Gdx.app.exit();
		// Waits at most 10 s, and returns even if the thread is still alive.
		thread.join(10000);
	}

	/** Whether the application has ended its loop, as the game does when it exits. */
	public static boolean ended() throws InterruptedException {
		thread.join(10000);
		return !thread.isAlive();
	}

	/** Runs the call on the render thread, between two frames, and returns its result. */
	public static <T> T onRenderThread(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		Gdx.app.postRunnable(task);
		// Polling every 50 ms lets a dead application be noticed. Its runnable would never run, so
		// waiting on it would hang. The whole call gives up after 30 s.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			try {
				return task.get(50, TimeUnit.MILLISECONDS);
			} catch (TimeoutException e) {
				if (!thread.isAlive())
					throw new IllegalStateException("the application has ended");
				if (System.currentTimeMillis() > end)
					throw e;
			}
		}
	}

	/** Waits, frame by frame, until the condition holds. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		// Each check waits for a frame on the render thread. The condition has 30 s to hold.
		while (!onRenderThread(condition)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not reached");
			Thread.sleep(20);
		}
	}

	/** Sends the X server's pointer and keyboard events, as a player's, then lets the game take them. */
	public static void xdotool(String... args) throws Exception {
		String[] command = new String[args.length + 1];
		command[0] = "xdotool";
		System.arraycopy(args, 0, command, 1, args.length);
		// A nonzero exit, including a missing xdotool or X server, fails the test.
		if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0)
			throw new AssertionError("xdotool failed");
		try {
			// Three round trips let the game poll the events first. If the events end the game,
			// the resulting IllegalStateException is expected.
			for (int i = 0; i < 3; i++)
				onRenderThread(() -> null);
		} catch (IllegalStateException ended) {
			// the events ended the game
		}
	}

	/** Renders a frame and returns the colour (0xRRGGBB) the window shows at pixel (x, y), y counted from the top. */
	public static int pixel(int x, int y) throws Exception {
		return onRenderThread(() -> renderedPixel(x, y));
	}

	/** As {@link #pixel}, on the render thread. */
	public static int renderedPixel(int x, int y) {
		Gdx.app.getApplicationListener().render();
		// The framebuffer counts rows from the bottom. At height 800, y 0 is row 799.
		Pixmap shot = Pixmap.createFromFrameBuffer(x, Gdx.graphics.getBackBufferHeight() - 1 - y, 1, 1);
		int rgba = shot.getPixel(0, 0);
		shot.dispose();
		// The pixel comes as RGBA. An unsigned shift drops alpha without sign-extending a red of
		// 0x80 or more.
		return rgba >>> 8;
	}

	/** A tap at window pixel (x, y), y counted from the top. */
	public static void tap(int x, int y) throws Exception {
		// These are screen coordinates. They match window pixels only because start places the
		// window at (0, 0).
		xdotool("mousemove", "" + x, "" + y, "click", "1");
	}
}
