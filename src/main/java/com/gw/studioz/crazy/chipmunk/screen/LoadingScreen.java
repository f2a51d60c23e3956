/*
 * Shows a splash logo and a progress bar while the game's texture atlases, font, music and sounds
 * are queued and loaded in the background, then builds the shared game assets and hands over to
 * the main menu. The constructor sets up game progress, the ad loaders and the asset queue. Each
 * frame, update polls the asset manager; once it reports completion, it registers the tween
 * accessors, publishes GameAssets, shows an interstitial and switches screens. Meanwhile render
 * draws the logo and the fraction loaded so far.
 */
package com.gw.studioz.crazy.chipmunk.screen;

import com.framework.ads.AdConfig;
import com.framework.ads.AdLoader;
import com.framework.ads.AdManager;
import com.framework.ads.AdPosition;
import com.framework.ads.AdRegistry;
import com.framework.ads.units.BannerAd;
import com.framework.ads.units.BannerClosure;
import com.framework.ads.units.FullscreenAd;
import com.framework.ads.units.FullscreenClosure;
import com.framework.ads.units.IconAd;
import com.framework.ads.units.IconClosure;
import com.framework.ads.units.MoreGamesAd;
import com.framework.ads.units.MoreGamesClosure;
import com.game.app.panels.ResultPanel;
import com.game.core.FpsCounter;
import com.game.core.GameBase;
import com.game.core.Screen;
import com.game.view.LayoutHelper;
import com.game.view.LayoutHelper.Anchor;
import com.game.ui.anim.FillBar;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.gw.studioz.crazy.chipmunk.RateListener;
import com.gw.studioz.crazy.chipmunk.ChipmunkGame;
import com.gw.studioz.crazy.chipmunk.GameAssets;
import com.gw.studioz.crazy.chipmunk.GameProgress;
import com.gw.studioz.crazy.chipmunk.platform.MainScreenHelper;
import com.gw.studioz.crazy.chipmunk.tween.CameraAccessor;
import com.gw.studioz.crazy.chipmunk.tween.SpriteAccessor;
import com.gw.studioz.crazy.chipmunk.tween.Vector2Accessor;

import aurelienribon.tweenengine.Tween;

public final class LoadingScreen extends Screen {
	private LayoutHelper viewport = LayoutHelper.getInstance();
	private AssetManager assets;
	private Sprite logoSprite;
	private TextureAtlas atlas;
	private FillBar progressBar;

	public LoadingScreen() {
		// Progress must exist before its ad controller is read and linked back to it on the next
		// lines.
		GameProgress.initialize();
		MainScreenHelper adController = GameProgress.getInstance().adController;
		adController.progress = GameProgress.getInstance();
		adController.bridge.init();
		GameProgress.getInstance().fpsCounter = new FpsCounter(new Vector2(240, 650));

		AdManager.initialize();
		AdManager ads = AdManager.getInstance();

		// The banner loader is created only on the desktop build. The icon, more-games and
		// fullscreen loaders are created on every platform, each sharing the manager's connection
		// and given a closure bound to its own ad unit.
		if (Gdx.app.getType().equals(Application.ApplicationType.Desktop)) {
			BannerAd bannerAd = ads.bannerAd;
			bannerAd.loader = new AdLoader(ads.connection);
			bannerAd.loader.load(AdConfig.Format.GBBanner, new BannerClosure(bannerAd));
		}

		IconAd iconAd = ads.iconAd;
		iconAd.loader = new AdLoader(ads.connection);
		iconAd.loader.load(AdConfig.Format.GBIcon, new IconClosure(iconAd));

		MoreGamesAd moreGamesAd = ads.moreGamesAd;
		moreGamesAd.loader = new AdLoader(ads.connection);
		moreGamesAd.loader.load(AdConfig.Format.GBMore, new MoreGamesClosure(moreGamesAd));

		FullscreenAd fullscreenAd = ads.fullscreenAd;
		fullscreenAd.loader = new AdLoader(ads.connection);
		fullscreenAd.loader.load(AdConfig.Format.GBFull, new FullscreenClosure(fullscreenAd));

		AdManager.getInstance().moreGamesAd.enabled = true;

		AdPosition.offsetX = -5;
		AdPosition.offsetY = -5;

		// Loads queued here are not performed yet; AssetManager works through them a slice at a
		// time in update, so the screen keeps drawing while they progress.
		assets = new AssetManager();

		assets.load("data/screen/home-screen.pack", TextureAtlas.class);
		assets.load("data/screen/pause-screen.pack", TextureAtlas.class);
		assets.load("data/screen/store-screen.pack", TextureAtlas.class);
		assets.load("data/screen/power-icon.pack", TextureAtlas.class);
		assets.load("data/screen/game-over-screen.pack", TextureAtlas.class);
		assets.load("data/screen/setting-screen.pack", TextureAtlas.class);
		assets.load("data/screen/miscellaneous.pack", TextureAtlas.class);
		assets.load("data/screen/backGround.pack", TextureAtlas.class);
		assets.load("data/screen/bg-deco.pack", TextureAtlas.class);
		assets.load("data/screen/gmScreen.pack", TextureAtlas.class);
		assets.load("data/screen/chipmunk.pack", TextureAtlas.class);
		assets.load("data/screen/chipmunk_side_walk.pack", TextureAtlas.class);
		assets.load("data/screen/chipmunk_falling.pack", TextureAtlas.class);
		assets.load("data/screen/chipmunk_ballon_effect.pack",
				TextureAtlas.class);
		assets.load("data/screen/power-up.pack", TextureAtlas.class);
		assets.load("data/screen/coin.pack", TextureAtlas.class);
		assets.load("data/screen/coin-hit-ani.pack", TextureAtlas.class);
		assets.load("data/screen/star.pack", TextureAtlas.class);
		assets.load("data/screen/enemyDog.pack", TextureAtlas.class);
		assets.load("data/screen/enemyDragon.pack", TextureAtlas.class);
		assets.load("data/screen/enemyNinja.pack", TextureAtlas.class);
		assets.load("data/screen/platform.pack", TextureAtlas.class);
		assets.load("data/screen/powerBar.pack", TextureAtlas.class);

		assets.load("data/screen/cc.fnt", BitmapFont.class);

		// The background track and the boost and magnet loops are loaded as Music, which streams,
		// while the short clips below are loaded as Sound.
		assets.load("data/sfx/music.mp3", Music.class);

		// for music
		assets.load("data/sfx/boost.wav", Music.class);
		assets.load("data/sfx/magnet.wav", Music.class);

		// for sound effects

		assets.load("data/sfx/click.ogg", Sound.class);
		assets.load("data/sfx/coinBag.wav", Sound.class);
		assets.load("data/sfx/powerCollect.wav", Sound.class);
		assets.load("data/sfx/jump.ogg", Sound.class);
		assets.load("data/sfx/balloon_0.wav", Sound.class);
		assets.load("data/sfx/coinFx.wav", Sound.class);
		assets.load("data/sfx/fall.wav", Sound.class);
		
		assets.load("data/credit.pack", TextureAtlas.class);
		// load assets of the loading screen
		atlas = new TextureAtlas(
				Gdx.files.internal("data/splash/splash.pack"));
		// The splash atlas is read synchronously, outside the asset manager, because the logo and
		// bar must be drawable on the very first frame.
		logoSprite = atlas.createSprite("splash/logo");
		progressBar = new FillBar(atlas.createSprite("fill/bar", 0),
				atlas.createSprite("fill/bar", 1));

		// Uses the same 480 by 800 portrait size that the menu camera uses.
		camera.setBaseSize(480, 800);
	}

	@Override
	public final void update(float delta) {
		// AssetManager.update loads part of the queue and returns true only once everything has
		// finished, so this block runs on the first frame after loading completes.
		if (assets.update()) {

			// create all screens and assets
			Tween.setWaypointsLimit(1);
			Tween.setCombinedAttributesLimit(2);
			Tween.registerAccessor(Sprite.class, new SpriteAccessor());
			Tween.registerAccessor(OrthographicCamera.class,new CameraAccessor());
			Tween.registerAccessor(Vector2.class, new Vector2Accessor());

			// GameAssets is built from the loaded manager and stored in the static instance that
			// MainMenuScreen reads in its field initialisers, so this must happen before the menu
			// is constructed.
			GameAssets gameAssets = new GameAssets(assets);
			GameAssets.instance = gameAssets;
			gameAssets.featuredAd = AdRegistry.getInstance().entries[0];
			gameAssets.ratePanel = new ResultPanel(ChipmunkGame.platform, new RateListener(gameAssets));

			GameProgress.getInstance().adController.bridge.showInterstitial(-1);
			AdManager.getInstance().fullscreenAd.panel.backdrop.setSize(1000f,1000f);
				MainMenuScreen menuScreen = new MainMenuScreen();

				// The splash atlas is disposed only after switching away, since its textures back
				// the logo and progress bar that render draws.
				GameBase.game.setScreen(menuScreen);
				atlas.dispose();
			
		}
	}

	@Override
	public final void render(float delta) {
		batch.begin();
		logoSprite.draw(batch);
		// getProgress gives the loaded fraction from 0 to 1, which the bar fills to.
		progressBar.draw(assets.getProgress());
		batch.end();
	}

	@Override
	public final boolean onBack() {
		// Back on the loading screen quits the application outright.
		Gdx.app.exit();
		return false;
	}

	@Override
	public void layout() {
		resetCamera();
	}

	@Override
	public void onLayout() {
		// Height follows the same fallback as the width below: the fill sprite, else the back
		// sprite, else zero.
		float barHeight = 0.0F;
		LayoutHelper.align(logoSprite, Anchor.CENTER, Anchor.CENTER,
				GameBase.viewCenterX, GameBase.viewCenterY, 0);
		// size of the bar comes from whichever of its sprites is present
		float barWidth = progressBar.fillSprite != null ? progressBar.fillSprite.getWidth()
				: progressBar.backSprite != null ? progressBar.backSprite.getWidth() : 0.0F;
		if (progressBar.fillSprite != null) {
			barHeight = progressBar.fillSprite.getHeight();
		} else if (progressBar.backSprite != null) {
			barHeight = progressBar.backSprite.getHeight();
		}
		// Half the width and height are subtracted so the bar's centre, rather than its corner,
		// lands at the horizontal centre and 80 units up from the bottom anchor; for a bar 300
		// wide the x offset is -150.
		progressBar.setOrigin(LayoutHelper.alignCoordinate(Anchor.CENTER, GameBase.viewCenterX, 0 - barWidth
				/ 2), LayoutHelper.alignCoordinate(Anchor.BOTTOM, GameBase.viewCenterY, 80 - barHeight / 2));
	}

	@Override
	public boolean showsBanner() {
		return false;
	}

	@Override
	public boolean showsSecondaryBanner() {
		return true;
	}
}
