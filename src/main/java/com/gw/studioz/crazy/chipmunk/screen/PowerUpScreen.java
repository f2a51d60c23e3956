/*
 * Shop screen where the player spends collected coins to raise the levels of eight powers.
 * createRows fills a scrolling list with, for each slot, a background, an icon, a bar, an upgrade
 * button and one dot per current level. refreshLabels finds each upgrade button's position so it
 * can place the cost labels beside them. Tapping an upgrade button checks the price against the
 * coins, deducts it, saves coins and level through Prefs and inserts a new dot. update decays
 * fling momentum, render clips the list to the scroller viewport, and layout re-anchors every item
 * after the viewport changes.
 */
package com.gw.studioz.crazy.chipmunk.screen;

import com.game.core.GameBase;
import com.game.core.Prefs;
import com.game.core.Screen;
import com.engine.input.GestureHandler;
import com.game.ui.ScrollHandler;
import com.game.ui.ScrollList;
import com.game.ui.SpriteButton;
import com.game.ui.TextLabel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.gw.studioz.crazy.chipmunk.ChipmunkGame;
import com.gw.studioz.crazy.chipmunk.GameAssets;
import com.gw.studioz.crazy.chipmunk.GameProgress;
import com.gw.studioz.crazy.chipmunk.platform.MainScreenHelper;

public final class PowerUpScreen extends Screen {
	private GameAssets assets = GameAssets.instance;
	GameProgress gameData;
	private ScrollList rows;
	private int baseCost;
	/**
	 * Per-level multiplier used as cost = baseCost + level * levelCosts[level]. For example, level
	 * 0 costs 5000 and level 2 costs 5000 + 2 * 20000 = 45000.
	 */
	private int[] levelCosts;
	/**
	 * Current price per slot, where 0 means the slot is at the maximum level 4.
	 */
	private long[] upgradeCosts;
	private TextLabel coinsLabel;
	private SpriteButton backButton;

	private int selectedUpgrade;
	private ScrollHandler scroller;
	private final int slotCount;
	/**
	 * Y position of each slot's upgrade button, refreshed every frame so the cost labels follow
	 * the list as it scrolls.
	 */
	private float[] rowY;
	private TextLabel[] costLabels;
	/**
	 * Local copy of the coin total, read once in the constructor and synced again after each
	 * purchase.
	 */
	private long coins;
	private GestureHandler inputListener;

	public PowerUpScreen() {
		gameData = GameProgress.getInstance();
		baseCost = 5000;
		levelCosts = new int[] { 0, 10000, 20000, 30000 };
		selectedUpgrade = -1;
		slotCount = 8;
		coins = gameData.totalCoinsCollected;
		upgradeCosts = new long[slotCount];
		rowY = new float[slotCount];
		costLabels = new TextLabel[slotCount];
		coinsLabel = new TextLabel(assets.font, "" + coins);
		coinsLabel.setPosition(275, 730);
		// Labels start as "0" because upgradeCosts is freshly zeroed; refreshLabels sets the real
		// text once the rows exist.
		for (int i = 0; i < costLabels.length; i++) {
			costLabels[i] = new TextLabel(assets.font, "" + upgradeCosts[i]);
			// Each cost label carries a half-scale coin icon, placed by the gaps set below.
			Sprite sprite = new Sprite(assets.gameOverSprites[4]);
			sprite.setScale(0.5f);
			TextLabel label = costLabels[i];
			label.icon = new Sprite(sprite);
			label.iconPosition = new Vector2();
			label.computeIconPosition();
			label.iconGapX = -50;
			label.iconGapY = 18;
			label.computeIconPosition();
		}
		backButton = new SpriteButton(assets.storeSprites[7], "back");
		backButton.setOffset(40, 85);
		backButton.createHighlight();
		// createRows must run before refreshLabels, which searches rows for upgrade buttons, and
		// before any gesture uses scroller.
		createRows();
		refreshLabels();

		inputListener = new GestureHandler() {
			@Override
			public boolean tap(float x, float y, int count, int button) {
				ScrollList list = scroller.list;
				float touchX = GameBase.touchPosition.x;
				float touchY = GameBase.touchPosition.y;
				boolean hit = false;
				// topmost item under the touch becomes the selection
				for (int j = list.count - 1; j >= 0; j--) {
					if (list.list.get(j).contains(touchX, touchY)) {
						list.selected = j;
						hit = true;
						break;
					}
				}
				// A tap that hits nothing clears the selection.
				if (!hit)
					list.selected = -1;
				if (hit) {
					int index = rows.selected;
					if (index != -1)
						if (rows.list.get(index).getText().contains("upgrade")) {
							// text is "upgrade" followed by the slot number
							selectedUpgrade = Integer.parseInt(rows
									.list.get(index).getText().substring(7));
							// Level 4 is the cap; tapping a maxed slot does nothing and shows no
							// message.
							if (gameData.powerLevels[selectedUpgrade] < 4) {
								int cost = baseCost
										+ gameData.powerLevels[selectedUpgrade]
										* levelCosts[gameData.powerLevels[selectedUpgrade]];
								boolean valid = false;
								// The purchase goes through when coins cover the cost exactly or
								// with coins to spare, so 45000 coins buy a 45000 upgrade and
								// leave 0.
								if ((coins - cost) >= 0) {
									gameData.totalCoinsCollected -= cost;

									// The deduction is saved at once, so it survives a restart.
									Prefs.putLong(
											"TOTAL_COINS_COLLECTED",
											gameData.totalCoinsCollected);
									coins = gameData.totalCoinsCollected;
									coinsLabel.setText("" + coins);
									valid = true;
								} 
								else
									ChipmunkGame.platform
											.showMessage("Insufficient Coins");
								if (valid) {
									// The level rises only after the coins are taken, and it is
									// saved under "POWER_LVL_" plus the slot number.
									gameData.powerLevels[selectedUpgrade] += 1;
									Prefs.putInt("POWER_LVL_"
											+ selectedUpgrade,
											gameData.powerLevels[selectedUpgrade]);
									int lv = selectedUpgrade;
									int level = gameData.powerLevels[lv];
									SpriteButton dot = new SpriteButton(
											assets.storeSprites[6], "lvl" + lv
													+ level);
									// Same position formula as the dots in createRows: level 3 on
									// slot 1 sits at x 55 + 3 * 43 = 184 and y 12 - 100 = -88.
									dot.setOffset(55 + level * 43, 12 - lv
											* 100);
									ScrollList target = scroller.list;
									if (target.count == 0) {
										target.addItem(dot);
									} else {
										// the new level dot goes just before the last item
										int insertAt = target.count - 1;
										// The dot is shifted by the list cursor like the other
										// items, so it lines up with the already positioned rows.
										dot.shift(target.cursor);
										target.list.add(insertAt, dot);
										target.count = target.list.size();
									}

								}

							}

						}
					SpriteButton item = scroller.list.getItem(index);
					// Items whose text contains "game" carry a number after an underscore that
					// picks what to open; 1 shows the more-games helper and the others open store
					// pages.
					if (index != -1 && item.getText().contains("game")) {
						// Text such as "game_3" yields 3.
						String str = item.getText().split("_")[1];
						int i = Integer.parseInt(str);
						switch (i) {
						case 0:
							ChipmunkGame.platform
									.openStorePage("com.turbo.gw.moto.racing.stunt");
							break;
						case 1:
							MainScreenHelper.showMoreGames();
							break;
						case 2:
							ChipmunkGame.platform
									.openStorePage("com.gw.studioz.unblock.my.car");
							break;
						case 3:
							ChipmunkGame.platform
									.openStorePage("com.gw.studioz.bike.mania");
							break;
						case 4:
							ChipmunkGame.platform
									.openStorePage("com.gw.monster.truck.stunt.lite");
							break;

						}
					}

				}

				// The button argument is always passed to the base handler as 0.
				return super.tap(x, y, count, 0);
			}

			@Override
			public boolean fling(float velocityX, float velocityY, int button) {
				// Velocity is scaled down by ten, so only flings faster than 200 raw (20 after
				// scaling) start momentum.
				float velocity = velocityY / 10.0f;
				if (Math.abs(velocity) > 20) {
					scroller.flinging = true;
					// A locked scroller gets zero speed, so update ends the fling on the next
					// frame.
					if (scroller.locked)
						scroller.velocity = 0;
					else
						scroller.velocity = velocity;
					scroller.direction = scroller.velocity < 0 ? -1 : 1;
					scroller.speed = Math.abs(scroller.velocity);
				}
				return super.fling(velocityX, velocityY, 0);
			}

			@Override
			public boolean pan(float x, float y, float deltaX, float deltaY) {
				// Horizontal movement is inverted before it is passed to the scroller, while
				// vertical movement is passed as is.
				scroller.drag(-deltaX, deltaY);
				return super.pan(x, y, deltaX, deltaY);
			}

		};
	}

	private void createRows() {
		rows = new ScrollList(90, 490);
		for (int i = 0; i < slotCount; i++) {
			SpriteButton rowBg = new SpriteButton(assets.storeSprites[3],
					"rowBg" + i);
			// Each slot sits 100 units below the previous one, so slot i's items have a y offset
			// of -100 * i.
			rowBg.setOffset(130, 0 - i * 100);
			rowBg.setSize(240, 75);
			SpriteButton powerIcon = new SpriteButton(assets.powerIconSprites[i],
					"power" + i);
			powerIcon.setOffset(0, 0 - i * 100);

			SpriteButton powerBar = new SpriteButton(assets.storeSprites[4],
					"powerBar" + i);
			powerBar.setOffset(140, 12 - i * 100);
			SpriteButton upgradeButton = new SpriteButton(assets.storeSprites[5],
					"upgrade" + i);
			upgradeButton.setOffset(290, 0 - i * 100);
			upgradeButton.createHighlight();

			rows.addItem(rowBg);
			rows.addItem(powerIcon);
			rows.addItem(powerBar);
			rows.addItem(upgradeButton);
			// The loop runs from 0 to the level inclusive, so it adds level + 1 dots; level 0
			// still shows one dot.
			for (int lv = 0; lv <= gameData.powerLevels[i]; lv++) {
				SpriteButton dot = new SpriteButton(assets.storeSprites[6],
						"lvl" + i + lv);
				dot.setOffset(55 + lv * 43, 12 - i * 100);
				rows.addItem(dot);
			}
		}
		scroller = new ScrollHandler(rows);
		scroller.offset.set(0, 50);
		scroller.clampOverflow();
	}

	@Override
	public void update(float dt) {
		// fling momentum decays each frame until it is negligible
		if (scroller.flinging) {
			// Speed is multiplied by 0.9 each frame; starting at 30 it takes 55 frames to drop
			// below 0.1 and end the fling.
			if (scroller.speed > 0.1f) {
				scroller.speed *= 0.9f;
				scroller.drag(scroller.speed * scroller.direction,
						scroller.speed * scroller.direction);
			} else
				scroller.flinging = false;
		}
		// Labels are recomputed every frame so they stay beside their rows while the list scrolls.
		refreshLabels();
	}

	@Override
	public void render(float dt) {
		clearScreen();
		camera.update();
		SpriteBatch batch = PowerUpScreen.batch;
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(assets.homeScreenSprites[0], 0, 0);

		batch.draw(assets.storeSprites[8], 40, 675);
		batch.draw(assets.gameOverSprites[4], 95, 700);
		batch.draw(assets.gameOverSprites[7], 170, 705);
		batch.draw(assets.storeSprites[1], 40, 100);
		batch.draw(assets.storeSprites[0], 25, 575);
		batch.draw(assets.storeSprites[2], 165, 550);
		coinsLabel.draw();
		Matrix4 combined = camera.combined;
		GameBase.batch.setProjectionMatrix(combined);
		// The scissor limits the list and cost labels to the scroller viewport. The flush before
		// disabling it draws the batched sprites while clipping still applies.
		Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
		Gdx.gl.glScissor(scroller.viewX, scroller.viewY,
				scroller.viewWidth, scroller.viewHeight);
		scroller.list.updateItems();
		for (int i = 0; i < upgradeCosts.length; i++) {
			costLabels[i].draw();
		}
		GameBase.batch.flush();
		Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
		// The back button is drawn after the scissor is turned off, so it is never clipped.
		backButton.update();
		batch.end();
	}

	@Override
	public boolean onTouchDown(int button) {
		if (backButton.pressAtCursor())
			assets.clickSound.play();
		float touchX = GameBase.touchPosition.x;
		float touchY = GameBase.touchPosition.y;
		int pointer = GameBase.activePointer;
		// Any new touch stops fling momentum.
		scroller.flinging = false;
		ScrollList list = scroller.list;
		// Searching from the last item gives priority to items added later where they overlap.
		for (int i = list.count - 1; i >= 0; i--) {
			if (list.list.get(i).touchDown(touchX, touchY, pointer)) {
				list.selected = i;
				return false;
			}
		}
		list.selected = -1;
		return false;
	}

	private void refreshLabels() {
		for (int i = 0; i < rowY.length; i++) {
			for (int j = 0; j < rows.count; j++) {
				if (rows.list.get(j).getText().contains("upgrade" + i)) {
					rowY[i] = rows.list.get(j).getY();
					break;
				}
			}
		}

		for (int i = 0; i < upgradeCosts.length; i++) {
			// Levels above 4 match neither branch and keep their previous cost.
			if (gameData.powerLevels[i] < 4) {
				int cost = baseCost + gameData.powerLevels[i]
						* levelCosts[gameData.powerLevels[i]];
				upgradeCosts[i] = cost;
			} else if (gameData.powerLevels[i] == 4) {
				upgradeCosts[i] = 0;
			}
		}
		for (int i = 0; i < costLabels.length; i++) {
			// A zero cost shows "Max Lvl" with the coin icon hidden, placed 15 units further right
			// than a price.
			if (upgradeCosts[i] == 0) {
				costLabels[i].setText("Max Lvl");
				costLabels[i].iconVisible = false;
				costLabels[i].setPosition(225, rowY[i] - 15);
			} else {
				costLabels[i].setText("" + upgradeCosts[i]);
				costLabels[i].setPosition(210, rowY[i] - 15);
			}
		}
	}

	@Override
	public boolean onTouchUp(int button) {
		if (backButton.releaseAtCursor())
			onBack();
		scroller.list.touchUp(GameBase.touchPosition.x,
				GameBase.touchPosition.y, GameBase.activePointer);
		return false;
	}

	@Override
	public boolean onTouchDragged(int button) {
		backButton.holdAtCursor();
		scroller.list.touchDragged(GameBase.touchPosition.x,
				GameBase.touchPosition.y, GameBase.activePointer);
		return false;
	}

	@Override
	public boolean onBack() {
		// The ad controller is notified before the screen switches to the main menu.
		gameData.adController.onTap();
		Screen screen = new MainMenuScreen();
		GameBase.game.setScreenWithTransition(screen);
		return false;
	}

	@Override
	public void clearComponents() {
		super.clearComponents();
		// The gesture detector is registered after the base clearComponents call, so this screen's
		// gestures reach inputListener.
		game.addInputProcessor(inputListener.detector);
	}

	@Override
	public boolean showsBanner() {
		return true;
	}

	@Override
	public boolean showsSecondaryBanner() {
		return true;
	}

	@Override
	public void layout() {
		resetCamera();
		scroller.setViewport(new Rectangle(40, 135, 400, 400));
		ScrollList list = scroller.list;
		// The cursor is reset to the same anchor that createRows used, (90, 490).
		list.cursor.set(90, 490);
		for (int i = 0; i < list.count; i++) {
			SpriteButton item = list.list.get(i);
			// Each item's own offset is re-applied and then shifted by the reset cursor, which
			// rebases positions after the viewport change.
			item.setOffset(item.getOffsetX(), item.getOffsetY());
			item.shift(list.cursor);
		}
		// Start is updated first, then overflow is clamped, then the viewport is refreshed with
		// the clamped state.
		scroller.updateStart();
		scroller.clampOverflow();
		scroller.updateViewport();
	}

}
