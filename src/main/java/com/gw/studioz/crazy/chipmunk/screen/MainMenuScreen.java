/*
 * Runs the home menu, which has two layers. A fixed layer holds the background and a looping
 * bouncing character intro. A second, wider layer holds the play, store and settings buttons
 * beside a settings panel with volume, music, effects and credits controls. Both layers share one
 * batch: the inherited camera draws the fixed layer, while menuCamera draws the wider one and
 * slides right by one screen width to reveal settings and back again to close them. Touch events
 * are converted into menuCamera coordinates and passed through the down, drag and up handlers,
 * with actions taken on release; an open credits popup takes all input.
 */
package com.gw.studioz.crazy.chipmunk.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;

import com.game.core.GameBase;
import com.game.core.Screen;
import com.game.core.Settings;
import com.game.ui.ScrollList;
import com.game.ui.SpriteButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.gw.studioz.crazy.chipmunk.GameAssets;
import com.gw.studioz.crazy.chipmunk.GameProgress;
import com.gw.studioz.crazy.chipmunk.platform.MainScreenHelper;
import com.gw.studioz.crazy.chipmunk.tween.CameraAccessor;
import com.gw.studioz.crazy.chipmunk.tween.SpriteAccessor;
import com.gw.studioz.crazy.chipmunk.tween.Vector2Accessor;

public final class MainMenuScreen extends Screen {
	private SpriteButton playButton, storeButton, settingsButton, musicButton,effectsButton,closeButton,rateButton,creditButton;
	/**
	 * Read from the static instance that LoadingScreen publishes, so this screen must only be
	 * constructed after loading finishes.
	 */
	private GameAssets assets = GameAssets.instance;
	private GameProgress progress = GameProgress.getInstance();

	/**
	 * Seconds for the intro rise and for the settling bounce after it.
	 */
	private static final float introTime = 1.2f;
	private static final float outTime = 0.5f;

	private final TweenManager tweens = new TweenManager();

	/**
	 * One icon and one button per volume step; the first 5 × Settings.volume slots show the on
	 * sprite.
	 */
	private Sprite[] volumeIcons = new Sprite[5];
	private SpriteButton[] volumeButtons = new SpriteButton[5];

	private ScrollList volumeGroup;

	private Sprite volumeOnSprite;
	private Sprite volumeOffSprite;

	private Sprite toggleOnSprite;
	private Sprite toggleOffSprite;

	
	/**
	 * Starts true so the first update builds and starts the intro timeline; update clears it and
	 * the completion callback sets it again.
	 */
	private boolean introPending = true;

	// intro animation elements
	private Sprite animFrame;
	/**
	 * Position the character frame is drawn at, animated by the intro tweens.
	 */
	private Vector2 spritePos = new Vector2();
	
	private SpriteButton creditCloseButton;
	
	/**
	 * Reused for every unproject call; holds the last pointer position in menuCamera coordinates.
	 */
	private Vector3 touchPoint = new Vector3();
	
	/**
	 * While true, the popup is drawn and only its close button receives touch input.
	 */
	private boolean creditsShown;

	/**
	 * Runs when the intro timeline completes. By then update has cleared introPending, so this
	 * sets the flag and rewinds the home animation, making the next update replay the intro in a
	 * loop.
	 */
	TweenCallback introCallback = new TweenCallback() {
		@Override
		public final void onEvent(int type, BaseTween<?> source) {
			if (!introPending) {
				introPending = true;
				assets.homeAnimation.time = 0;
			}
		}
	};

	/**
	 * Covers 480 by 800. Centred at x 240 it shows the main buttons, and at x 720 it shows the
	 * settings panel drawn between x 480 and 960.
	 */
	private OrthographicCamera menuCamera = new OrthographicCamera(480, 800);

	public MainMenuScreen() {
		menuCamera.position.set(240, 400, 0);
		menuCamera.update();

		playButton = new SpriteButton(assets.homeScreenSprites[3], "play");
		playButton.setOffset(200, 250);

		storeButton = new SpriteButton(assets.homeScreenSprites[4], "store");
		storeButton.setOffset(275, 150);

		settingsButton = new SpriteButton(assets.homeScreenSprites[5],
				"settings");
		settingsButton.setOffset(100, 160);

		// setup volume buttons
		// first prepare icons for the volume button group
		toggleOnSprite = assets.settingSprites[9];
		toggleOffSprite = assets.settingSprites[8];

		volumeOffSprite = assets.settingSprites[10];
		volumeOnSprite =assets.settingSprites[11];

		// Example: if 5 × volume comes to 3, slots 0, 1 and 2 get the on sprite and slots 3 and 4
		// stay off.
		for (int i = 0; i < volumeIcons.length; ++i) {
			if (i < 5 * Settings.volume) {
				volumeIcons[i] = volumeOnSprite;
			} else {
				volumeIcons[i] = volumeOffSprite;
			}
		}

		volumeGroup = new ScrollList(758, 368);
		// create and add the buttons
		for (int i = 0; i < volumeButtons.length; ++i) {
			// Buttons are named volume0 to volume4 and spaced 20 units apart from the group's
			// origin.
			volumeButtons[i] = new SpriteButton(volumeIcons[i], "volume" + i);
			volumeButtons[i].setOffset(i * 20 +0, 0);
			volumeGroup.addItem(volumeButtons[i]);
		}

		// setup music and effects toggle buttons
		musicButton = new SpriteButton(
				Settings.musicOn ? toggleOnSprite : toggleOffSprite, "music");
		musicButton.setOffset(800, 300);
		musicButton.createHighlight();

		effectsButton = new SpriteButton(	Settings.soundOn ?toggleOnSprite : toggleOffSprite, "effects");
		effectsButton.setOffset(800, 200);
		effectsButton.createHighlight();
		
		closeButton = new SpriteButton(assets.settingSprites[3],"close");
		closeButton.setOffset(880, 450);
		closeButton.createHighlight();

		// The first animation frame is drawn until update replaces it.
		animFrame = assets.homeAnimation.frames[0];
		spritePos.set(125, 470);
		
		rateButton = new SpriteButton(assets.likeButton,"rate");
		rateButton.setCenter(40, 550);
		rateButton.createHighlight();
		
		moreGamesButton = new SpriteButton(assets.moreAppButton,"store");
		moreGamesButton.setOffset(40, 475);
		moreGamesButton.createHighlight();
		
		creditButton =new SpriteButton(assets.creditButton,"credit");
		creditButton.setOffset(630, 450);
		creditButton.createHighlight();
		
		creditCloseButton =new SpriteButton(assets.settingSprites[3],"cr close");
		creditCloseButton.setOffset(920, 476);
		creditCloseButton.createHighlight();
		
		assets.musicTrack.play();

	}
	private SpriteButton moreGamesButton;

	@Override
	public final void update(float delta) {
		// The pointer is unprojected every frame, so touchPoint follows the cursor even without
		// touch events.
		menuCamera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		// Advancing the tween manager here drives both the intro timeline and any settings slide
		// started by the touch handlers.
		tweens.update(delta);

		animFrame = assets.homeAnimation.getKeyFrame(1);
		if (this.introPending) {
			this.introPending = false;
			// The intro is one sequence. First, a zero-length parallel step snaps the character to
			// (125, 470) and the sprite to (0, 175). Then the character rises through the waypoint
			// at y 625 and returns to 470 over introTime with a Back.IN ease. Finally, both dip by
			// 10 units and come back over outTime in parallel.
			Timeline timeline = Timeline.createSequence().beginParallel();
			timeline.pushPause(0);
			Timeline sequence = timeline
					.push(Tween.set(spritePos, Vector2Accessor.POS_XY).target(125, 470))
					.push(Tween.set(assets.homeScreenSprites[1], SpriteAccessor.POS_XY).target(0, 175))
					.end();
			Tween riseTween = Tween.to(spritePos, Vector2Accessor.POS_XY, introTime).target(125, 470).waypoint(125, 625);
			riseTween.ease(Back.IN);
			BaseTween<?> intro = sequence.push(riseTween)
					.beginParallel()
					.push(Tween.to(spritePos, Vector2Accessor.POS_XY, outTime).target(125, 470).waypoint(125, 460))
					.push(Tween.to(assets.homeScreenSprites[1], SpriteAccessor.POS_XY, outTime).target(0, 175).waypoint(0, 165))
					.end();
			// The callback sits on the whole timeline, so it fires only after the last bounce.
			intro.setCallback(this.introCallback);
			intro.start(this.tweens);
		}
	}

	@Override
	public final void render(float delta) {
		clearScreen();

		// Fixed layer: background, title, animated character and the more-games and rate buttons,
		// none of which move when settings slide in.
		camera.update();
		beginBatch(batch, camera);

		batch.draw(assets.homeScreenSprites[0], 0, 0);
		batch.draw(assets.homeScreenSprites[2], 70, 635);
		batch.draw(animFrame, spritePos.x, spritePos.y);

		assets.homeScreenSprites[1].draw(batch);
		moreGamesButton.update();
		 rateButton.update();
		batch.end();

		// Sliding layer drawn through menuCamera: the main buttons from x 100, and the settings
		// panel, toggles, volume group and close and credit buttons from x 520 on.
		menuCamera.update();
		beginBatch(batch, menuCamera);
		batch.draw(assets.homeScreenSprites[6], 100, 0);
		settingsButton.update();
		playButton.update();
		storeButton.update();

		batch.draw(assets.settingSprites[0], 520, 0);
		batch.draw(assets.settingSprites[1], 540, 145);
		batch.draw(assets.settingSprites[2], 635, 400);
		batch.draw(assets.settingSprites[7], 735, 350);

		 batch.draw(assets.settingSprites[4], 560, 350);
		
	
		 
		 batch.draw(assets.settingSprites[5], 560, 275);
		 batch.draw(assets.settingSprites[6], 560, 185);
		
		 creditButton.update();
		volumeGroup.updateItems();
		musicButton.update();
		effectsButton.update();
		closeButton.update();
		
		// The popup is drawn in the settings half of the layer, so it is seen only while the
		// camera shows settings, and it is drawn after the panel so it covers it.
		if(creditsShown){ //show credits popup
			
			batch.draw(assets.creditMask, 480, 0,480,800);
			 batch.draw(assets.creditPopUp, 510, 320,420,160);
			 	batch.draw(assets.creditText, 635, 453);

			assets.font.draw(batch, "Who Likes to Party \n    Kevin MacLeod \n(incompetech.com)", 590f, 440);
		
			creditCloseButton.update();
		}
		
		
		batch.end();
		
		// Restores the fixed camera's projection for whatever draws with the batch next.
		batch.setProjectionMatrix(camera.combined);
	}

	private static void beginBatch(SpriteBatch batch,
			OrthographicCamera camera) {
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
	}

	@Override
	public final boolean onBack() {
		// Back closes the innermost layer first: the credits popup, then the settings panel
		// whenever the camera sits past x 480, including mid-slide. Only on the main view does it
		// open the rate panel or exit the game.
		if(creditsShown){
			creditsShown = false;
		}
		else
		if ( menuCamera.position.x>480){
			closeSettings(); 
		}else {
		MainScreenHelper adController = progress.adController;
			// When GameProgress says a rating prompt is due, the rate panel is opened with
			// exitOnClose set instead of exiting at once.
			if (GameProgress.shouldShowRate()) { // show rate button
				GameAssets.instance.ratePanel.exitOnClose = true;
				GameAssets.instance.ratePanel.setActive(true);
			} else {
				 adController.bridge.exitGame();
			}
		}
		return false;
	}

	@Override
	public final boolean onTouchDown(int pointer) {
		// Hit tests below use menuCamera coordinates, except for the more-games and rate buttons.
		// Those sit in the fixed layer and use their own cursor-based press, hold and release
		// calls.
		menuCamera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		
		if (!creditsShown) {
			if (moreGamesButton.pressAtCursor()){
				assets.clickSound.play();
			}
			
			if(rateButton.pressAtCursor()){
				assets.clickSound.play();
			}
			

			if (playButton.touchDown(touchPoint.x, touchPoint.y, 0)){
				assets.clickSound.play();
			}
			if (storeButton.touchDown(touchPoint.x, touchPoint.y, 0)){
				assets.clickSound.play();
			}
			if (settingsButton.touchDown(touchPoint.x, touchPoint.y, 0)){
				assets.clickSound.play();
			}

			// select the volume item under the touch point, if any
			boolean volumeTouched = false;
			for (int i = 0; i < volumeGroup.count; ++i) {
				if (volumeGroup.list.get(i).touchDown(touchPoint.x, touchPoint.y, pointer)) {
					volumeGroup.selected = i;
					volumeTouched = true;
					break;
				}
			}
			if (!volumeTouched) {
				volumeGroup.selected = -1;
			}
			if (volumeTouched){
				assets.clickSound.play();
			}
			if (musicButton.touchDown(touchPoint.x, touchPoint.y, pointer)){
				assets.clickSound.play();
			}
			if (effectsButton.touchDown(touchPoint.x, touchPoint.y, pointer)){
				assets.clickSound.play();
			}
			if (closeButton.touchDown(touchPoint.x, touchPoint.y, pointer)){
				assets.clickSound.play();
			}
			
			if (creditButton.touchDown(touchPoint.x, touchPoint.y, pointer)){
				assets.clickSound.play();
			}
			
			
		}
		else{
			if (creditCloseButton.touchDown(touchPoint.x, touchPoint.y, pointer)){
				assets.clickSound.play();
			}
		}
		
		return false;
	}

	@Override
	public final boolean onTouchUp(int pointer) {
		// With a zero offset, the first settings tween just sets the camera to its current
		// position before the move starts.
		float startOffset = 0.0F;
		
		menuCamera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		
		if (!creditsShown) {

		if (moreGamesButton.releaseAtCursor()){ //store link for more games
			
				MainScreenHelper.showMoreGames();
				}

			if(rateButton.releaseAtCursor()){ //like & rate button
				assets.ratePanel.setActive(true);
			}
	// Play and store switch screens with a transition, but nothing here stops processing, so later
	// buttons are still checked on the same release.
	if (playButton.touchUp(touchPoint.x, touchPoint.y, 0)) {
				
				GameScreen playScreen = new GameScreen();
				GameBase.game.setScreenWithTransition(playScreen);
			}
			if (storeButton.touchUp(touchPoint.x, touchPoint.y, 0)) {
				
				PowerUpScreen storeScreen = new PowerUpScreen();
				GameBase.game.setScreenWithTransition(storeScreen);
			}

			if (settingsButton.touchUp(touchPoint.x, touchPoint.y, 0)) {
				
				// Slides the camera over one second to x 720, so the view spans x 480 to 960,
				// where the settings panel is drawn.
				Timeline timeline = Timeline.createSequence();
				Tween startTween = Tween.set(menuCamera, CameraAccessor.POS_XY);
				startTween.targetRelative(0, startOffset);
				timeline.push(startTween)
						.push(Tween.to(menuCamera, CameraAccessor.POS_XY, 1f).target(480 + 240, 400))
						.start(this.tweens);

			}

			if (volumeGroup.touchUp(touchPoint.x, touchPoint.y, pointer)) {
				// The selected index is incremented in place before being passed, so tapping the
				// first slot sets step 1 and the fifth sets 5. The icons are then rebuilt from the
				// resulting Settings.volume.
				GameProgress.setVolume(++(volumeGroup.selected));
				assets.musicTrack.play();

				for (int i = 0; i < volumeIcons.length; ++i) {
					if (i < 5 * Settings.volume) {
						volumeIcons[i] = volumeOnSprite;
					} else {
						volumeIcons[i] = volumeOffSprite;
					}
					volumeButtons[i].setSprite(volumeIcons[i]);
				}
			}

			if (musicButton.touchUp(touchPoint.x, touchPoint.y, pointer)) {
				// Flips the stored setting, then picks the toggle sprite from the updated Settings
				// value; the effects toggle below works the same way.
				GameProgress.setMusicEnabled(!Settings.musicOn);
				musicButton.setSprite(Settings.musicOn ? toggleOnSprite
						: toggleOffSprite);
				assets.musicTrack.play();

			}
			
			if (effectsButton.touchUp(touchPoint.x, touchPoint.y, pointer)) {
				GameProgress.setEffectsEnabled(!Settings.soundOn);
				effectsButton.setSprite(Settings.soundOn ? this.toggleOnSprite
						: toggleOffSprite);
			}
			if(closeButton.touchUp(touchPoint.x, touchPoint.y, pointer)){ 
				 closeSettings();
			}
			// Credits can only open from the normal touch path; once open, only the close button
			// in the else branch clears the flag.
			if(creditButton.touchUp(touchPoint.x, touchPoint.y, pointer)){
				creditsShown =true;
			}
			
		}
		else{
			if (creditCloseButton.touchUp(touchPoint.x, touchPoint.y, pointer)) {
				creditsShown =false;
			}	
			
		}
	

		return false;
	}

	/**
	 * Slides menuCamera back to x 240 over one second, showing the main buttons again.
	 */
	private void closeSettings() {
		Timeline.createSequence()
		.push(Tween.to(menuCamera, CameraAccessor.POS_XY, 1f).target(240, 400))
		.start(this.tweens);
	}
	
@Override
	public final boolean onTouchDragged(int pointer) {
	// Drags go to the same controls that take touch down, or only to the credits close button
	// while the popup is shown.
	menuCamera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
	
	if(!creditsShown){
		
		moreGamesButton.holdAtCursor();
		rateButton.holdAtCursor();
		playButton.touchDragged(touchPoint.x, touchPoint.y, 0);
		storeButton.touchDragged(touchPoint.x, touchPoint.y, 0);
		settingsButton.touchDragged(touchPoint.x, touchPoint.y, 0);
		musicButton.touchDragged(touchPoint.x, touchPoint.y, 0);
		effectsButton.touchDragged(touchPoint.x, touchPoint.y, 0);
		closeButton.touchDragged(touchPoint.x, touchPoint.y, 0);
		creditButton.touchDragged(touchPoint.x, touchPoint.y, 0);
	
		volumeGroup.touchDragged(touchPoint.x, touchPoint.y, 0);
		
	}else{
		creditCloseButton.touchDragged(touchPoint.x, touchPoint.y, pointer);
	}
	
		return false;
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
	}

}
