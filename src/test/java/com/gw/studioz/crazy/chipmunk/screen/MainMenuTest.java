/*
 * Starts one game for the whole class and, before each test, sets a new MainMenuScreen on the
 * render thread. Tests tap window coordinates and press keys through the harness, then check the
 * current screen type, pixel colours, Settings, the saved preferences and the ad units' state.
 * Settings and preferences persist across tests in the class, so a test that toggles a value
 * toggles it back.
 */
package com.gw.studioz.crazy.chipmunk.screen;

import static com.game.DesktopHarness.onRenderThread;
import static com.game.DesktopHarness.pixel;
import static com.game.DesktopHarness.renderedPixel;
import static com.game.DesktopHarness.tap;
import static com.game.DesktopHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.framework.ads.AdManager;
import com.framework.ads.units.BannerAd;
import com.game.DesktopHarness;
import com.game.app.panels.ResultPanel;
import com.game.core.GameBase;
import com.game.core.Settings;
import com.game.view.LayoutHelper.Anchor;
import com.game.widgets.transition.ScreenTransition;
import com.gw.studioz.crazy.chipmunk.ChipmunkGame;
import com.gw.studioz.crazy.chipmunk.GameAssets;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Each main-menu job, driven by a player's taps and keys on the window. */
public class MainMenuTest {
	/**
	 * Colour values that the pixel and renderedPixel reads below are compared with.
	 */
	static final int BUTTON = 0xc82828, ON = 0x30b030, OFF = 0x787878, LIT = 0xfad228, UNLIT = 0xaaa096,
			MASK = 0x000000;

	@BeforeClass
	public static void start() throws Exception {
		// Fresh preferences keep values saved by earlier runs from changing what the menu shows.
		DesktopHarness.freshPrefs("crazychipmunkPref");
		DesktopHarness.start(new ChipmunkGame());
		waitUntil(() -> GameBase.game.getScreen() instanceof MainMenuScreen);
	}

	@AfterClass
	public static void stop() throws Exception {
		DesktopHarness.stop();
	}

	@Before
	public void freshMenu() throws Exception {
		// Each test gets a new menu, so panels left open by an earlier test are gone; setScreen
		// runs on the render thread with the rest of the game's screen handling.
		onRenderThread(() -> {
			GameBase.game.setScreen(new MainMenuScreen());
			return null;
		});
	}

	static void openSettings() throws Exception {
		// This tap opens the settings panel, which slides in; the wait keeps later taps from
		// landing before the slide ends.
		tap(100, 640);
		// the music toggle's left edge reaches this pixel as the slide ends
		waitUntil(() -> renderedPixel(281, 500) == (Settings.musicOn ? ON : OFF));
	}

	static boolean prefs(String key) {
		// Reads the stored value directly, so a test sees what was saved and not only the
		// in-memory Settings.
		return Gdx.app.getPreferences("crazychipmunkPref").getBoolean(key);
	}

	@Test
	public void playShowsTheLevelAndBackReturnsToTheMenu() throws Exception {
		tap(200, 550);
		// Checked right after the tap, before the transition gives way to the game screen.
		assertTrue(onRenderThread(() -> GameBase.game.getScreen() instanceof ScreenTransition));
		waitUntil(() -> GameBase.game.getScreen() instanceof GameScreen);
		assertEquals(0x8c5a2d, pixel(240, 770)); // the chipmunk
		assertEquals(0x93c9e9, pixel(240, 400)); // the level's background

		// Escape is the window's BACK key here.
		DesktopHarness.xdotool("key", "Escape");
		waitUntil(() -> GameBase.game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void storeOpensThePowerUpStore() throws Exception {
		tap(275, 650);
		waitUntil(() -> GameBase.game.getScreen() instanceof PowerUpScreen);
	}

	@Test
	public void settingsSetVolumeMusicAndEffects() throws Exception {
		openSettings();
		tap(298, 432); // the second volume button
		assertEquals(0.4f, Settings.volume, 0.0001f);
		assertEquals(0.4f, Gdx.app.getPreferences("crazychipmunkPref").getFloat("VOLUME_LEVEL"), 0.0001f);
		for (int i = 0; i < 5; i++)
			assertEquals(i < 2 ? LIT : UNLIT, pixel(278 + 20 * i, 432));
		GameAssets assets = GameAssets.instance;
		// 0.05 × 0.4 = 0.02, the track's volume at this level.
		assertEquals(0.05f * 0.4f, assets.musicTrack.music.getVolume(), 0.0001f);

		tap(320, 500); // music
		assertFalse(prefs("CAN_PLAY_MUSIC"));
		assertFalse(onRenderThread(() -> assets.musicTrack.music.isPlaying()));
		assertEquals(OFF, pixel(285, 500));
		// A second tap turns music back on, leaving Settings and the saved value as the later
		// tests expect.
		tap(320, 500);
		assertTrue(prefs("CAN_PLAY_MUSIC"));
		assertTrue(onRenderThread(() -> assets.musicTrack.music.isPlaying()));

		tap(320, 600); // effects
		assertFalse(prefs("CAN_PLAY_EFFECTS"));
		assertFalse(Settings.soundOn);
		// Effects are turned back on for the same reason.
		tap(320, 600);
		assertTrue(prefs("CAN_PLAY_EFFECTS"));

		tap(400, 350); // close slides back to the menu
		// The close slide is over once the menu's button colour shows at this pixel again.
		waitUntil(() -> renderedPixel(200, 510) == BUTTON);
	}

	@Test
	public void creditsOpenAndCloseByButtonOrBack() throws Exception {
		openSettings();
		// This tap opens credits, which cover the screen with MASK; tapping at (440, 324) closes
		// them, and a LIT first volume step shows the settings panel is back.
		tap(150, 350);
		assertEquals(MASK, pixel(240, 700));
		tap(440, 324);
		assertEquals(LIT, pixel(278, 432));

		tap(150, 350);
		// The first Escape closes only the credits, so the settings panel is still shown.
		DesktopHarness.xdotool("key", "Escape");
		assertEquals(LIT, pixel(278, 432));
		DesktopHarness.xdotool("key", "Escape"); // then BACK closes the settings panel
		waitUntil(() -> renderedPixel(200, 510) == BUTTON);
	}

	@Test
	public void likeShowsTheRateDialog() throws Exception {
		ResultPanel dialog = GameAssets.instance.ratePanel;
		// The like button opens the rate panel, which hides the banner while it is shown.
		tap(40, 250);
		assertTrue(dialog.active);
		BannerAd banner = AdManager.getInstance().banner;
		assertFalse(banner.visible);
		// Tapping the panel marks the game rated in preferences and shows the banner again.
		tap(240, 400); // the panel: the store's rating page
		assertFalse(dialog.active);
		assertTrue(prefs("RATED"));
		assertTrue(banner.visible);

		tap(40, 250);
		// revealDelay is in seconds; waiting that long plus 200 ms lets the panel's button be
		// revealed before it is tapped.
		Thread.sleep((long) (ResultPanel.revealDelay * 1000) + 200);
		tap(30, 30); // its button
		assertFalse(dialog.active);
	}

	@Test
	public void moreAppsShowsTheFullscreenAd() throws Exception {
		assertFalse(AdManager.getInstance().fullscreenAd.visible);
		// The more-apps button shows the fullscreen ad.
		tap(40, 325);
		assertTrue(AdManager.getInstance().fullscreenAd.visible);
	}

	@Test
	public void eachScreenReportsItselfToTheBridge() throws Exception {
		BannerAd banner = AdManager.getInstance().banner;
		BannerAd secondary = AdManager.getInstance().secondaryBanner;
		// Both banners are hidden first, so the assertions show that switching to PowerUpScreen
		// made them visible and set their anchors.
		onRenderThread(() -> {
			banner.setVisible(false);
			secondary.setVisible(false);
			GameBase.game.setScreen(new PowerUpScreen());
			return null;
		});
		assertTrue(banner.visible);
		assertEquals(Anchor.BOTTOM, banner.anchorV);
		assertTrue(secondary.visible);
		assertEquals(Anchor.RIGHT, secondary.anchorH);
	}
}
