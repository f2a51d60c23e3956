/*
 * Starts one game with 20000 coins and SAVED_LEVELS in preferences. The game is given a bridge
 * wrapped in a dynamic proxy that logs each call into asked and forwards it to the desktop
 * PlatformBridgeImpl. Before each test, openStore resets the in-memory coins and levels, sets a
 * new PowerUpScreen and clears the log. Private screen fields are read by reflection. Tests tap,
 * drag and press keys, then check coins, levels, labels, saved values, the list's scroll position
 * and the bridge calls.
 */
package com.gw.studioz.crazy.chipmunk.screen;

import static com.game.DesktopHarness.onRenderThread;
import static com.game.DesktopHarness.tap;
import static com.game.DesktopHarness.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.framework.ads.AdManager;
import com.game.DesktopHarness;
import com.game.core.GameBase;
import com.game.ui.ScrollHandler;
import com.game.ui.ScrollList;
import com.game.ui.TextLabel;
import com.gw.studioz.crazy.chipmunk.ChipmunkGame;
import com.gw.studioz.crazy.chipmunk.GameProgress;
import com.gw.studioz.crazy.chipmunk.platform.PlatformBridge;
import com.gw.studioz.crazy.chipmunk.platform.PlatformBridgeImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The power-up store's jobs, driven by a player's taps, drags and keys on the window. */
public class PowerUpStoreTest {
	/**
	 * One level per power-up row, 0 to 7; row 4's 4 is the top level, shown as "Max Lvl".
	 */
	static final int[] SAVED_LEVELS = { 0, 0, 2, 3, 4, 0, 0, 0 };
	// what the store asks of the bridge, as "method argument"
	static final List<String> asked = new ArrayList<String>();
	/**
	 * Replaced by openStore before each test.
	 */
	PowerUpScreen store;

	@BeforeClass
	public static void start() throws Exception {
		Preferences prefs = DesktopHarness.freshPrefs("crazychipmunkPref");
		prefs.putLong("TOTAL_COINS_COLLECTED", 20000);
		for (int i = 0; i < SAVED_LEVELS.length; i++)
			prefs.putInteger("POWER_LVL_" + i, SAVED_LEVELS[i]);
		prefs.flush();

		PlatformBridgeImpl desktop = new PlatformBridgeImpl();
		PlatformBridge bridge = (PlatformBridge) Proxy.newProxyInstance(PlatformBridge.class.getClassLoader(),
				new Class<?>[] { PlatformBridge.class }, (proxy, method, args) -> {
					// Only the method name and first argument are logged, e.g. "showMessage
					// Insufficient Coins", or the bare name for calls with no arguments.
					asked.add(method.getName() + (args == null ? "" : " " + args[0]));
					// Forwarding keeps the desktop bridge doing its usual work behind the logging.
					return method.invoke(desktop, args);
				});
		DesktopHarness.start(new ChipmunkGame(bridge));
		waitUntil(() -> GameBase.game.getScreen() instanceof MainMenuScreen);
		// The store is first reached through the menu's store button, as a player would.
		tap(275, 650);
		waitUntil(() -> GameBase.game.getScreen() instanceof PowerUpScreen);
	}

	@AfterClass
	public static void stop() throws Exception {
		DesktopHarness.stop();
	}

	@Before
	public void openStore() throws Exception {
		store = onRenderThread(() -> {
			GameProgress progress = GameProgress.getInstance();
			// Only memory is reset here, not preferences, so tests check only saved values their
			// own purchase writes.
			progress.totalCoinsCollected = 20000;
			// The values are copied into the existing array rather than replacing it.
			System.arraycopy(SAVED_LEVELS, 0, progress.powerLevels, 0, SAVED_LEVELS.length);
			PowerUpScreen screen = new PowerUpScreen();
			GameBase.game.setScreen(screen);
			return screen;
		});
		// Cleared after the new screen is set, so calls made while opening it are not counted.
		asked.clear();
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	ScrollList rows() throws Exception {
		return ((ScrollHandler) field(store, "scroller")).list;
	}

	/**
	 * Counts list items whose text starts with the prefix. Prefixes overlap: "power" also matches
	 * every "powerBar".
	 */
	int count(String textStart) throws Exception {
		int n = 0;
		for (int i = 0; i < rows().count; i++)
			if (rows().getItem(i).getText().startsWith(textStart))
				n++;
		return n;
	}

	String costLabel(int row) throws Exception {
		return field(((TextLabel[]) field(store, "costLabels"))[row], "text");
	}

	@Test
	public void listsTheEightPowerUpsWithTheSavedCoinsLevelsAndCosts() throws Exception {
		// Subtracting leaves the eight items starting "power" that are not bars.
		assertEquals(8, count("power") - count("powerBar"));
		assertEquals(8, count("powerBar"));
		assertEquals(8, count("upgrade"));
		for (int i = 0; i < 8; i++)
			assertEquals(SAVED_LEVELS[i] + 1, count("lvl" + i));
		assertEquals("20000", field(field(store, "coinsLabel"), "text"));

		// Cost is 5000 + L × L × 10000 at level L: 5000 at 0, 15000 at 1, 45000 at 2, 95000 at 3.
		assertEquals("5000", costLabel(0));
		assertEquals("45000", costLabel(2)); // 5000 + 2 x 20000
		assertEquals("95000", costLabel(3));
		// At the top level the label shows text instead of a cost, with no coin icon.
		assertEquals("Max Lvl", costLabel(4));
		assertFalse(((TextLabel[]) field(store, "costLabels"))[4].iconVisible);
		assertTrue(((TextLabel[]) field(store, "costLabels"))[3].iconVisible);
	}

	@Test
	public void anUpgradeWithEnoughCoinsBuysTheNextLevel() throws Exception {
		// Upgrade buttons sit 100 pixels apart from y 310. 20000 − 5000 leaves 15000, saved at
		// once along with the new level.
		tap(380, 310); // row 0's upgrade button
		assertEquals(15000, GameProgress.getInstance().totalCoinsCollected);
		Preferences prefs = Gdx.app.getPreferences("crazychipmunkPref");
		assertEquals(15000, prefs.getLong("TOTAL_COINS_COLLECTED"));
		assertEquals(1, prefs.getInteger("POWER_LVL_0"));
		assertEquals(2, count("lvl0"));
		assertEquals("15000", field(field(store, "coinsLabel"), "text"));
		assertEquals("15000", costLabel(0)); // 5000 + 1 x 10000
	}

	@Test
	public void tooFewCoinsBuyNothingAndTheBridgeTellsThePlayer() throws Exception {
		// 45000 exceeds the 20000 held, so nothing changes and the only bridge call is the
		// message.
		tap(380, 510); // row 2's upgrade costs 45000
		assertEquals(20000, GameProgress.getInstance().totalCoinsCollected);
		assertEquals(2, GameProgress.getInstance().powerLevels[2]);
		assertEquals(3, count("lvl2"));
		assertEquals(Arrays.asList("showMessage Insufficient Coins"), asked);
	}

	@Test
	public void theMaxLevelCannotBeUpgraded() throws Exception {
		onRenderThread(() -> {
			ScrollHandler scroller = field(store, "scroller");
			// A 100-pixel drag shifts the list by one row.
			scroller.drag(0, -100); // brings row 4's button to where row 3's was
			return null;
		});
		tap(380, 610);
		assertEquals(4, GameProgress.getInstance().powerLevels[4]);
		assertEquals(20000, GameProgress.getInstance().totalCoinsCollected);
		// No purchase and no message at the top level: the bridge is not called at all.
		assertTrue(asked.isEmpty());
	}

	@Test
	public void draggingScrollsTheListAndAFlingStopsAtItsEnds() throws Exception {
		float top = rows().getItem(0).getY();
		// Pressing at y 600 and moving up in 10-pixel steps to 500 moves the list 100 up.
		DesktopHarness.xdotool("mousemove", "240", "600", "mousedown", "1");
		for (int y = 570; y >= 500; y -= 10)
			DesktopHarness.xdotool("mousemove", "240", "" + y);
		assertEquals(top + 100, rows().getItem(0).getY(), 1);
		// Releasing after a jump to y 200 is a fast upward move, so the list flings.
		DesktopHarness.xdotool("mousemove", "240", "200", "mouseup", "1"); // flung upwards
		ScrollHandler scroller = field(store, "scroller");
		waitUntil(() -> !scroller.flinging);
		float end = rows().getItem(0).getY();
		// 395 is as far as the list scrolls from its top.
		assertEquals(top + 395, end, 1); // the last row's end at the view's bottom

		// A fast drag downward flings the other way, and the list must stop exactly at its
		// starting y.
		DesktopHarness.xdotool("mousemove", "240", "200", "mousedown", "1", "mousemove", "240", "400", "mousemove", "240",
				"790", "mouseup", "1");
		waitUntil(() -> !scroller.flinging);
		assertEquals(top, rows().getItem(0).getY(), 0);
	}

	@Test
	public void aListAFractionPastAnEndComesBackToThatEndOnTheNextStep() throws Exception {
		ScrollHandler scroller = field(store, "scroller");
		// Runs once toward the list's end (−1) and once toward its top (1).
		for (int towardIt : new int[] { -1, 1 }) { // the last row's end, then the first row
			// The setup runs in one render-thread call, so no fling step runs between moving the
			// list and starting the fling.
			float limit = onRenderThread(() -> {
				scroller.drag(0, towardIt * 10000); // dragged to that end
				float y = rows().getItem(0).getY();
				// Moves the list 0.001 past the limit, as float rounding could.
				rows().moveCursor(false, 0, towardIt * 0.001f); // a rounding past it
				scroller.speed = 5; // the fling's last steps, toward that end
				scroller.direction = towardIt;
				scroller.flinging = true;
				return y;
			});
			waitUntil(() -> !scroller.flinging);
			// The fling's next steps must put the first row back exactly at the limit, within
			// 0.0001.
			assertEquals(limit, rows().getItem(0).getY(), 0.0001f);
		}
	}

	@Test
	public void aPurchaseAtTheListsEndLeavesItFreeToScrollBackToItsTop() throws Exception {
		ScrollHandler scroller = field(store, "scroller");
		float top = rows().getItem(0).getY();
		onRenderThread(() -> {
			scroller.drag(0, -10000); // to the list's end
			return null;
		});
		// Row 7's button is at 310 + 7 × 100 = 1010 before scrolling; 1010 − 395 = 615.
		tap(380, 615); // row 7's upgrade, 395 up from its place
		assertEquals(1, GameProgress.getInstance().powerLevels[7]);
		onRenderThread(() -> {
			scroller.drag(0, 10000);
			return null;
		});
		// After the purchase, a long drag must still bring the first row back exactly to its
		// starting y.
		assertEquals(top, rows().getItem(0).getY(), 0);
	}

	/**
	 * Leaves the store four times, alternating the back button and Escape. The interstitial is
	 * hidden and the log cleared before each return. Only the second and fourth returns call
	 * showInterstitial, with 0 and then 1. openStore sets the store screen again for the next
	 * pass.
	 */
	@Test
	public void everyOtherReturnShowsTheInterstitialTheOthersPassARisingCounter() throws Exception {
		String[] interstitials = new String[4];
		for (int i = 0; i < 4; i++) {
			AdManager.getInstance().interstitial.setVisible(false);
			asked.clear();
			if (i % 2 == 0)
				tap(40, 715); // the back button
			else
				DesktopHarness.xdotool("key", "Escape");
			waitUntil(() -> GameBase.game.getScreen() instanceof MainMenuScreen);
			interstitials[i] = "";
			for (String call : asked)
				if (call.startsWith("showInterstitial"))
					interstitials[i] += call;
			if (i == 0)
				assertTrue(AdManager.getInstance().interstitial.visible);
			openStore();
		}
		assertArrayEquals(new String[] { "", "showInterstitial 0", "", "showInterstitial 1" }, interstitials);
	}
}
