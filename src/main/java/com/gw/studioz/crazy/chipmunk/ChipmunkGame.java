/*
 * Sets up the game: the constructor puts the platform bridge in a static field for global use and
 * sets the app and preference names, and the first screen is a loading screen.
 */
package com.gw.studioz.crazy.chipmunk;

import com.game.core.Game;
import com.game.core.Screen;
import com.game.core.Settings;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.gw.studioz.crazy.chipmunk.platform.PlatformBridge;
import com.gw.studioz.crazy.chipmunk.platform.PlatformBridgeImpl;
import com.gw.studioz.crazy.chipmunk.screen.LoadingScreen;

public final class ChipmunkGame extends Game {
	public static PlatformBridge platform;

	@Override
	public Screen createFirstScreen() {
		return new LoadingScreen();
	}

	public ChipmunkGame() {
		this(new PlatformBridgeImpl());
	}

	public ChipmunkGame(PlatformBridge platformBridge) {
		super(platformBridge);
		ChipmunkGame.platform = platformBridge;
		Settings.appName = "chip";
		Settings.prefsName = "crazychipmunkPref";
	}

	@Override
	public void create() {
		// The shared batch is created before super.create(), so it exists when the base class
		// starts up.
		Screen.batch = new SpriteBatch();
		super.create();
	}
}
