/*
 * A Robolectric shadow for AndroidApplication, so Android tests can build the game's activity.
 * Loading the class no longer loads native libraries. The view setup returns an ordinary view
 * instead of the GL one.
 */
package com.gw.studioz.crazy.chipmunk;

import android.os.Handler;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/** Stands in for libGDX's GL view, which needs the device's EGL: a plain view, with Gdx.app set as libGDX does. */
@Implements(AndroidApplication.class)
public class ShadowAndroidApplication extends ShadowActivity {
	/**
	 * Robolectric injects the activity instance this shadow stands behind.
	 */
	@RealObject
	AndroidApplication application;

	@Implementation
	protected static void __staticInitializer__() {
		// Replacing the static initializer keeps class loading from pulling in libGDX's native
		// libraries.
		GdxNativesLoader.disableNativesLoading = true;
	}

	@Implementation
	protected View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		// Gdx.app and the handler are set here because the real initializeForView, which would set
		// them, is not run.
		Gdx.app = application;
		application.handler = new Handler();
		return new View(application);
	}
}
