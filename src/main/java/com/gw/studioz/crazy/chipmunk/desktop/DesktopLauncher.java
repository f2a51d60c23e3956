/*
 * Opens a 480 by 800 desktop window titled Crazy Chipmunk and runs the game there. Constructing
 * Lwjgl3Application starts the loop and returns only after the window closes.
 */
package com.gw.studioz.crazy.chipmunk.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.gw.studioz.crazy.chipmunk.ChipmunkGame;

/** Starts the game on the desktop. */
public final class DesktopLauncher {
	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Crazy Chipmunk");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new ChipmunkGame(), config);
	}
}
