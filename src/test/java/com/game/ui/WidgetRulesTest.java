/*
 * Checks the touch rules of buttons and lists, the fill of a vertical bar, and how a parallax
 * layer tiles a view. A bare application in a desktop window supplies the GL context for a 40x40
 * texture region that every test shares. Work that needs the context or a batch runs on the render
 * thread, while the touch tests call the widgets directly.
 */
package com.game.ui;

import static com.game.DesktopHarness.onRenderThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.engine.graphics.parallax.ParallaxBackground;
import com.engine.graphics.parallax.ParallaxLayer;
import com.game.DesktopHarness;
import com.game.core.GameBase;
import com.game.ui.anim.FillBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class WidgetRulesTest {
	static TextureRegion square;

	@BeforeClass
	public static void start() throws Exception {
		DesktopHarness.start(new ApplicationAdapter() {
		});
		// The texture must be made where the GL context is current, which is why it is created on
		// the render thread.
		square = onRenderThread(() -> new TextureRegion(new Texture(new Pixmap(40, 40, Pixmap.Format.RGBA8888))));
	}

	@AfterClass
	public static void stop() throws Exception {
		DesktopHarness.stop();
	}

	static SpriteButton button(float x, float y) {
		SpriteButton button = new SpriteButton(square, "b");
		// Buttons are placed by their centre, so a button at (100, 100) spans 80 to 120 on each
		// axis.
		button.setCenter(x, y);
		return button;
	}

	@Test
	public void aButtonClicksOnlyWhenPressedAndReleasedInsideByOnePointer() {
		SpriteButton button = button(100, 100);
		assertFalse(button.touchUp(100, 100, 0)); // never pressed
		assertFalse(button.touchDown(121, 100, 0)); // outside its 40x40 bounds
		// (119, 81) lies just inside the 80 to 120 square, near its corner.
		assertTrue(button.touchDown(119, 81, 0));
		assertFalse(button.touchUp(100, 100, 1)); // another pointer
		assertFalse(button.touchUp(130, 100, 0)); // released outside
		assertTrue(button.touchUp(100, 100, 0));
		// The click uses up the press, so a second release without a new press fails.
		assertFalse(button.touchUp(100, 100, 0)); // once
	}

	@Test
	public void draggingOffAButtonCancelsItsPress() {
		SpriteButton button = button(100, 100);
		button.touchDown(100, 100, 0);
		assertTrue(button.touchDragged(110, 110, 0));
		// Dragging to x 200 leaves the bounds and cancels the press, so the later release inside
		// does not click.
		assertFalse(button.touchDragged(200, 100, 0));
		assertFalse(button.touchUp(100, 100, 0));

		button.touchDown(100, 100, 0);
		// A second press outside, by the same pointer, drops the first press as well.
		button.touchDown(300, 300, 0); // the same pointer pressing elsewhere
		assertFalse(button.touchUp(100, 100, 0));
	}

	@Test
	public void aListSelectsTheReleasedItemAndScrollsItsItems() {
		ScrollList list = new ScrollList(10, 20);
		for (int i = 0; i < 3; i++) {
			SpriteButton item = new SpriteButton(square, "i" + i);
			item.setOffset(i * 50, 0);
			list.addItem(item);
		}
		// Items sit at their offset from the list's position, so item 1 with offset 50 is at x 10
		// + 50 = 60.
		assertEquals(60, list.getItem(1).getX(), 0);
		list.getItem(1).touchDown(60, 20, 0);
		// A release at the pressed item's point selects index 1; a release far outside resets the
		// selection to -1.
		assertTrue(list.touchUp(60, 20, 0));
		assertEquals(1, list.selected);
		assertFalse(list.touchUp(500, 500, 0));
		assertEquals(-1, list.selected);

		// Moving the cursor by -30 on y shifts the items the other way: item 2's y goes from 20 to
		// 20 + 30 = 50, and the cursor's y also ends at 50.
		list.moveCursor(false, 0, -30);
		assertEquals(50, list.getItem(2).getY(), 0);
		assertEquals(50, list.cursor.y, 0);
	}

	@Test
	public void aVerticalBarShowsAsMuchOfItsImageAsOfItsHeightAndNeedsNoBackground() throws Exception {
		FillBar bar = new FillBar(null, new Sprite(square), 5);
		// The three-argument bar is made without a background sprite.
		assertNull(bar.backSprite);
		FillBar reversed = new FillBar(null, new Sprite(square));
		reversed.enabled = false; // vertical
		reversed.reversed = true;
		onRenderThread(() -> {
			GameBase.batch = new SpriteBatch();
			GameBase.batch.begin();
			reversed.draw(0.25f);
			GameBase.batch.end();
			GameBase.batch.dispose();
			return null;
		});
		// The expected 30 is 40 × (1 - 0.25), the reversed share of the 40-pixel square, in both
		// the sprite's height and its region's height.
		assertEquals(30, reversed.fillSprite.getHeight(), 0.001f);
		assertEquals(30, reversed.fillSprite.getRegionHeight());
	}

	@Test
	public void aParallaxLayerRepeatsOverTheWholeViewOnEitherSideOfItsStart() throws Exception {
		Sprite sprite = new Sprite(square);
		sprite.setSize(1, 1); // 40 pixels of art a world unit
		ParallaxBackground background = new ParallaxBackground();
		// With no padding, no horizontal scroll and a vertical ratio of 1, the span is 1 + 0 = 1
		// world unit on each axis.
		background.addLayer(new ParallaxLayer(sprite, new Vector2(0, 0), new Vector2(0, 0), new Vector2(0, 1)));
		OrthographicCamera camera = new OrthographicCamera(1, 3);
		camera.position.set(0.5f, 12, 0); // the view from 10.5 to 13.5: the layer's offset wraps below zero
		List<Float> rows = onRenderThread(() -> {
			final List<Float> drawn = new ArrayList<Float>();
			// This batch subclass records vertices instead of drawing them, so no frame needs to
			// be rendered.
			SpriteBatch batch = new SpriteBatch() {
				@Override
				public void draw(Texture texture, float[] vertices, int offset, int count) {
					// Keeps the bottom y of each copy in the column at x 0. The render also draws
					// a column at x -1, because startX = 0 + ((0 - 0) % 1 + 1) % 1 - 1 = -1.
					if (vertices[offset + X1] == 0)
						drawn.add(vertices[offset + Y1]);
				}
			};
			background.render(batch, camera);
			batch.dispose();
			return drawn;
		});
		// bottom = 12 - 3 / 2 = 10.5. Java's remainder keeps the sign, so -10.5 % 1 = -0.5, which
		// the +1 and the second % turn into 0.5. That gives a start of 10.5 + 0.5 - 1 = 10, then
		// one row per unit while the row is below the top at 13.5.
		assertEquals(Arrays.asList(10f, 11f, 12f, 13f), rows);
	}
}
