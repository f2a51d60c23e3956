package com.game.startup;

import com.game.core.Screen;

/** The plain first screen, set before the game's own first screen. */
public final class SplashScreen extends Screen {
	@Override
	public void render(float delta) {
		clearScreen();
	}
}
