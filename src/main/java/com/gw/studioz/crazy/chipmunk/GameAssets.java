/*
 * Loads every font, texture region, animation and audio clip the game uses out of an
 * already-filled libGDX AssetManager, and exposes them as public fields that other code reads
 * directly. The constructor does all the work: it stores the manager, then calls one private
 * loader per screen or object group. Each loader fetches one or more atlases and cuts numbered
 * regions into sprite arrays or FrameAnimation frame lists. Game-world sprites go through
 * normalizeSprite, which shrinks them by a factor of 40 and centers their origin, while menu and
 * screen sprites keep their atlas pixel size. Every path fetched here must already be loaded,
 * because AssetManager.get throws for assets it has not finished loading.
 */
package com.gw.studioz.crazy.chipmunk;

import com.engine.physics.Physics;
import com.framework.ads.AdEntry;
import com.game.app.panels.ResultPanel;
import com.game.audio.MusicPlayer;
import com.game.audio.SoundEffect;
import com.game.ui.anim.FrameAnimation;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class GameAssets {
    public static GameAssets instance;

    /**
     * Set first in the constructor and read by every private loader, so no loader may run before
     * that assignment.
     */
    private AssetManager assetManager;

    // Screens
    public BitmapFont font;
    public Sprite[] homeScreenSprites = new Sprite[10];
    public FrameAnimation<Sprite> homeAnimation;

    public Sprite[] gameScreenSprites = new Sprite[5];

    public Sprite[] storeSprites = new Sprite[9];
    public Sprite[] settingSprites = new Sprite[12];
    public Sprite[] powerIconSprites = new Sprite[8];
    public Sprite[] pauseSprites = new Sprite[4];
    public Sprite[] gameOverSprites = new Sprite[8];

    public Sprite chainButton, creditButton, likeButton, moreAppButton, settingButton, spareSprite;
    public Sprite creditMask, creditText, creditPopUp;

    //Game Sprites
    public Sprite[] backgroundSprites = new Sprite[17];
    public Sprite[] backgroundDecoSprites = new Sprite[18];
    public Sprite[] spareSprites = new Sprite[16];
    public Sprite[] spareSprites2 = new Sprite[16];
    /**
     * Slots 0 to 6 hold atlas frames chipmunk 0 to 6; slot 7 is a second, horizontally flipped
     * copy of frame 2.
     */
    public Sprite[] chipmunkSprites = new Sprite[8];
    public Sprite[] unusedSprites = new Sprite[4];
    public Sprite[] platformSprites = new Sprite[6];
    public Sprite[] powerUpSprites = new Sprite[13];
    /**
     * Icon copies of power-up art taken before the world-scale shrink: 0 balloon, 1 magnet, 2
     * parachute, 3 rocket, 4 weight, 5 wing, 6 first 's' frame, 7 to 9 the three coin frames.
     */
    public Sprite[] powerUpIconSprites = new Sprite[10];
    public Sprite[] powerBarSprites = new Sprite[3];

    //Game Animations
    public FrameAnimation<Sprite>[] coinAnimations = new FrameAnimation[4];
    public FrameAnimation<Sprite>[] enemyAnimations = new FrameAnimation[4];
    public FrameAnimation<Sprite>[] starAnimations = new FrameAnimation[2];
    public FrameAnimation<Sprite> coinHitAnimation;

    public FrameAnimation<Sprite>[] chipmunkAnimations = new FrameAnimation[6];
    public FrameAnimation<Sprite>[] powerUpAnimations = new FrameAnimation[6];

    public ResultPanel ratePanel;
    public AdEntry featuredAd;
    public Physics physics = new Physics();

    //Sound & Music
    public MusicPlayer musicTrack, boostSound, magnetSound;
    public SoundEffect clickSound, coinBagSound, jumpSound, powerCollectSound,
            balloonSound, coinSound, fallSound;

    public GameAssets(AssetManager assetManager) {
        this.assetManager = assetManager;

        // The font is fetched first, and like every get call below it throws if the asset is not
        // loaded in the manager.
        font = assetManager.get("data/screen/cc.fnt", BitmapFont.class);

        //load sprites for some common screens
        loadHomeScreenSprites();
        loadSettingSprites();
        loadStoreSprites();
        loadPauseSprites();

        loadBackgroundSprites();
        loadChipmunkSprites();
        loadCoinAnimations();
        loadStarAnimations();

        loadPlatformSprites();
        loadPowerUpSprites();

        // Power bar pieces come from their own atlas and, like the other UI sprites, are not
        // normalized, so they keep pixel size.
        TextureAtlas powerBarAtlas = assetManager.get("data/screen/powerBar.pack", TextureAtlas.class);
        powerBarSprites[0] = powerBarAtlas.createSprite("baseBar");
        powerBarSprites[1] = powerBarAtlas.createSprite("barOn");
        powerBarSprites[2] = powerBarAtlas.createSprite("barOff");

        loadEnemyAnimations();

        loadGameScreenSprites();

        //Non-Iterative sprites & Animations
        TextureAtlas miscellaneousAtlas = assetManager.get("data/screen/miscellaneous.pack", TextureAtlas.class);
        chainButton = miscellaneousAtlas.createSprite("chain");
        creditButton = miscellaneousAtlas.createSprite("credit");
        // createSprite with an index picks the region with that name and index; without an index
        // the first region of that name is used, and a missing region yields null.
        likeButton = miscellaneousAtlas.createSprite("like", 0);
        moreAppButton = miscellaneousAtlas.createSprite("moreapp");
        settingButton = miscellaneousAtlas.createSprite("setting");

        loadGameOverSprites();

        TextureAtlas creditAtlas = assetManager.get("data/credit.pack", TextureAtlas.class);
        creditMask = creditAtlas.createSprite("cMask");
        creditText = creditAtlas.createSprite("cCreditText");
        creditPopUp = creditAtlas.createSprite("cPopUp");

        // The music track and the boost and magnet clips are fetched as libGDX Music, which
        // streams, and go into MusicPlayer; the rest are Sound objects held in memory and go into
        // SoundEffect. Each wrapper also receives its own float, such as 0.05f for the track
        // against 1f for boost.
        musicTrack = new MusicPlayer(assetManager.get("data/sfx/music.mp3", Music.class), 0.05f);
        boostSound = new MusicPlayer(assetManager.get("data/sfx/boost.wav", Music.class), 1f);
        magnetSound = new MusicPlayer(assetManager.get("data/sfx/magnet.wav", Music.class), 1f);
        clickSound = new SoundEffect(assetManager.get("data/sfx/click.ogg", Sound.class), 0.2f);
        coinBagSound = new SoundEffect(assetManager.get("data/sfx/coinBag.wav", Sound.class), 0.2f);
        jumpSound = new SoundEffect(assetManager.get("data/sfx/jump.ogg", Sound.class), 0.6f);
        powerCollectSound = new SoundEffect(assetManager.get("data/sfx/powerCollect.wav", Sound.class), 1f);
        balloonSound = new SoundEffect(assetManager.get("data/sfx/balloon_0.wav", Sound.class), 1f);
        coinSound = new SoundEffect(assetManager.get("data/sfx/coinFx.wav", Sound.class), 0.5f);
        fallSound = new SoundEffect(assetManager.get("data/sfx/fall.wav", Sound.class), 1f);
    }

    /**
     * Builds two star effects: six pink frames and five red frames at 0.08 s each, so a pink cycle
     * lasts 0.48 s and a red one 0.40 s.
     */
    private void loadStarAnimations() {
        TextureAtlas starAtlas = assetManager.get("data/screen/star.pack", TextureAtlas.class);
        Sprite[] sprites = new Sprite[6];
        for (int i = 0; i < 6; i++) {
            sprites[i] = starAtlas.createSprite("pink", i);
            normalizeSprite(sprites[i]);
        }
        starAnimations[0] = new FrameAnimation<Sprite>(0.08f, sprites);

        sprites = new Sprite[5];
        for (int i = 0; i < 5; i++) {
            sprites[i] = starAtlas.createSprite("red", i);
            normalizeSprite(sprites[i]);
        }
        starAnimations[1] = new FrameAnimation<Sprite>(0.08f, sprites);

    }

    /**
     * Four enemy animations at 0.08 s per frame: dog with 4 frames, dragon with 6, ninja with 8,
     * and a three-frame ninjaHB set taken from the same ninja atlas.
     */
    private void loadEnemyAnimations() {
        TextureAtlas dogAtlas = assetManager.get("data/screen/enemyDog.pack", TextureAtlas.class);
        Sprite[] sprites = new Sprite[4];
        for (int i = 0; i < 4; i++) {
            sprites[i] = dogAtlas.createSprite("eDog", i);
            normalizeSprite(sprites[i]);
        }
        enemyAnimations[0] = new FrameAnimation<Sprite>(0.08f, sprites);

        TextureAtlas dragonAtlas = assetManager.get("data/screen/enemyDragon.pack", TextureAtlas.class);
        sprites = new Sprite[6];
        for (int i = 0; i < 6; i++) {
            sprites[i] = dragonAtlas.createSprite("eDragon", i);
            normalizeSprite(sprites[i]);
        }
        enemyAnimations[1] = new FrameAnimation<Sprite>(0.08f, sprites);

        TextureAtlas ninjaAtlas = assetManager.get("data/screen/enemyNinja.pack", TextureAtlas.class);
        sprites = new Sprite[8];
        for (int i = 0; i < 8; i++) {
            sprites[i] = ninjaAtlas.createSprite("eNinja", i);
            normalizeSprite(sprites[i]);
        }
        enemyAnimations[2] = new FrameAnimation<Sprite>(0.08f, sprites);
        sprites = new Sprite[3];
        for (int i = 0; i < 3; i++) {
            sprites[i] = ninjaAtlas.createSprite("ninjaHB", i);
            normalizeSprite(sprites[i]);
        }
        enemyAnimations[3] = new FrameAnimation<Sprite>(0.08f, sprites);
    }

    /**
     * Six platform variants, each indexed by the atlas index of its 'platform' region.
     */
    private void loadPlatformSprites() {
        TextureAtlas atlas = assetManager.get("data/screen/platform.pack", TextureAtlas.class);
        for (int i = 0; i < 6; i++) {
            platformSprites[i] = atlas.createSprite("platform", i);
            normalizeSprite(platformSprites[i]);
        }
    }

    private void loadCoinAnimations() {
        TextureAtlas coinAtlas = assetManager.get("data/screen/coin.pack", TextureAtlas.class);
        Sprite[] goldCoin = new Sprite[6];
        Sprite[] redCoin = new Sprite[6];
        Sprite[] blueCoin = new Sprite[6];
        Sprite[] goldenRedCoin = new Sprite[6];
        // A single loop can fill all four colours because each has exactly six frames; the order
        // gold, red, blue, goldenRed becomes coinAnimations 0 to 3, and each cycle lasts 0.48 s.
        for (int i = 0; i < 6; i++) {
            goldCoin[i] = coinAtlas.createSprite("gold", i);
            redCoin[i] = coinAtlas.createSprite("red", i);
            blueCoin[i] = coinAtlas.createSprite("blue", i);
            goldenRedCoin[i] = coinAtlas.createSprite("goldenRed", i);

            normalizeSprite(goldCoin[i]);
            normalizeSprite(redCoin[i]);
            normalizeSprite(blueCoin[i]);
            normalizeSprite(goldenRedCoin[i]);
        }

        coinAnimations[0] = new FrameAnimation<Sprite>(0.08f, goldCoin);
        coinAnimations[1] = new FrameAnimation<Sprite>(0.08f, redCoin);
        coinAnimations[2] = new FrameAnimation<Sprite>(0.08f, blueCoin);
        coinAnimations[3] = new FrameAnimation<Sprite>(0.08f, goldenRedCoin);
        // The hit effect plays five frames at 0.08 s each, 0.40 s in total.
        TextureAtlas atlas2 = assetManager.get("data/screen/coin-hit-ani.pack", TextureAtlas.class);
        Sprite[] sprites = new Sprite[5];
        for (int i = 0; i < 5; i++) {
            sprites[i] = atlas2.createSprite("coin-hit-ani", i);
            normalizeSprite(sprites[i]);
        }
        coinHitAnimation = new FrameAnimation<Sprite>(0.08f, sprites);
    }

    /**
     * Backgrounds (17) and decorations (18) come from separate atlases. Each loop bound must match
     * the regions in its atlas, since createSprite returns null for a missing index and
     * normalizeSprite would then throw.
     */
    private void loadBackgroundSprites() {
        TextureAtlas atlas = assetManager.get("data/screen/backGround.pack", TextureAtlas.class);
        for (int i = 0; i < 17; i++) {
            backgroundSprites[i] = atlas.createSprite("bg", i);
            normalizeSprite(backgroundSprites[i]);
        }

        atlas = assetManager.get("data/screen/bg-deco.pack", TextureAtlas.class);
        for (int i = 0; i < 18; i++) {
            backgroundDecoSprites[i] = atlas.createSprite("bg-deco", i);
            normalizeSprite(backgroundDecoSprites[i]);
        }
    }

    /**
     * Fills the static power-up pictures, their icon copies and six power-up animations, all from
     * one atlas.
     */
    private void loadPowerUpSprites() {
        TextureAtlas atlas = assetManager.get("data/screen/power-up.pack", TextureAtlas.class);
        powerUpSprites[0] = atlas.createSprite("balloon");
        powerUpSprites[1] = atlas.createSprite("gift");
        powerUpSprites[2] = atlas.createSprite("magnet", 0);
        powerUpSprites[3] = atlas.createSprite("money");
        powerUpSprites[4] = atlas.createSprite("parachute", 0);
        powerUpSprites[5] = atlas.createSprite("parachute", 1);
        powerUpSprites[6] = atlas.createSprite("rocket");
        powerUpSprites[7] = atlas.createSprite("weight", 0);
        powerUpSprites[8] = atlas.createSprite("weight", 1);
        powerUpSprites[9] = atlas.createSprite("wing-normal");
        powerUpSprites[10] = atlas.createSprite("coin", 0);
        powerUpSprites[11] = atlas.createSprite("coin", 1);
        powerUpSprites[12] = atlas.createSprite("coin", 2);

        // Icons are copied before the normalize loop below, so they keep the atlas pixel size
        // instead of the 1/40 world size. The Sprite copy constructor gives each icon its own
        // sprite, so resizing an icon leaves its source untouched.
        powerUpIconSprites[0] = new Sprite(powerUpSprites[0]);
        powerUpIconSprites[1] = new Sprite(powerUpSprites[2]);
        powerUpIconSprites[2] = new Sprite(powerUpSprites[4]);
        powerUpIconSprites[3] = new Sprite(powerUpSprites[6]);
        powerUpIconSprites[4] = new Sprite(powerUpSprites[7]);
        powerUpIconSprites[5] = new Sprite(powerUpSprites[9]);
        powerUpIconSprites[7] = new Sprite(powerUpSprites[10]);
        powerUpIconSprites[8] = new Sprite(powerUpSprites[11]);
        powerUpIconSprites[9] = new Sprite(powerUpSprites[12]);

        // Only at this point are the originals shrunk to world scale.
        for (int i = 0; i < powerUpSprites.length; i++) {
            normalizeSprite(powerUpSprites[i]);
        }

        // The magnet animation creates its frame 0 anew, as a sprite separate from
        // powerUpSprites[2].
        Sprite[] sprites = new Sprite[6];
        for (int i = 0; i < 6; i++) {
            sprites[i] = atlas.createSprite("magnet", i);
            normalizeSprite(sprites[i]);
        }
        powerUpAnimations[0] = new FrameAnimation<Sprite>(0.08f, sprites);

        sprites = new Sprite[5];
        for (int i = 0; i < 5; i++) {
            sprites[i] = atlas.createSprite("s", i);
            // Icon slot 6 is filled here from the first 's' frame, before that frame is
            // normalized. The sizing loop at the end relies on this slot being set.
            if (i == 0) {
                powerUpIconSprites[6] = new Sprite(sprites[i]);
            }
            normalizeSprite(sprites[i]);
        }
        powerUpAnimations[1] = new FrameAnimation<Sprite>(0.08f, sprites);

        sprites = new Sprite[5];
        for (int i = 0; i < 5; i++) {
            sprites[i] = atlas.createSprite("shield", i);
            normalizeSprite(sprites[i]);
        }
        powerUpAnimations[2] = new FrameAnimation<Sprite>(0.08f, sprites);

        sprites = new Sprite[4];
        for (int i = 0; i < 4; i++) {
            sprites[i] = atlas.createSprite("spring", i);
            normalizeSprite(sprites[i]);
        }
        powerUpAnimations[3] = new FrameAnimation<Sprite>(0.08f, sprites);

        // wing

        sprites = new Sprite[9];
        for (int i = 0; i < 9; i++) {
            sprites[i] = atlas.createSprite("wing", i);
            normalizeSprite(sprites[i]);
        }
        // The wing animation runs faster: nine frames at 0.05 s, 0.45 s per cycle.
        powerUpAnimations[4] = new FrameAnimation<Sprite>(0.05f, sprites);
        
        //coin-ani
        
        sprites = new Sprite[4];
        for (int i = 0; i < 4; i++) {
            sprites[i] = atlas.createSprite("coin-ani", i);
            normalizeSprite(sprites[i]);
        }
        powerUpAnimations[5] = new FrameAnimation<Sprite>(0.08f, sprites);

        // Every icon except slots 8 and 9 (coin frames 1 and 2) is forced to 64 by 64, while those
        // two keep their atlas size. This must run after slot 6 is assigned, or setSize would be
        // called on null.
        for (int i = 0; i < powerUpIconSprites.length; i++) {
            if ((i != 8 && i != 9))
                powerUpIconSprites[i].setSize(64, 64);
        }
    }

    private void loadChipmunkSprites() {
        TextureAtlas chipmunkAtlas = assetManager.get("data/screen/chipmunk.pack", TextureAtlas.class);
        for (int i = 0; i < 7; i++) {
            chipmunkSprites[i] = chipmunkAtlas.createSprite("chipmunk", i);
            normalizeSprite(chipmunkSprites[i]);
        }

        // createSprite returns a new Sprite on each call, so flipping this copy of frame 2 leaves
        // chipmunkSprites[2] unmirrored.
        chipmunkSprites[7] = chipmunkAtlas.createSprite("chipmunk", 2);
        chipmunkSprites[7].flip(true, false);
        normalizeSprite(chipmunkSprites[7]);

        TextureAtlas chipmnukWalkSide = assetManager.get("data/screen/chipmunk_side_walk.pack", TextureAtlas.class);
        Sprite[] sprites4 = new Sprite[6];
        for (int i = 0; i < 6; i++) {
            sprites4[i] = chipmnukWalkSide.createSprite("side-walk", i);
            normalizeSprite(sprites4[i]);
        }

        TextureAtlas chipmnukFalling = assetManager.get("data/screen/chipmunk_falling.pack", TextureAtlas.class);
        Sprite[] sprites1 = new Sprite[2];
        for (int i = 0; i < 2; i++) {
            sprites1[i] = chipmnukFalling.createSprite("falling", i);
            normalizeSprite(sprites1[i]);
        }

        TextureAtlas chipmnukBallon = assetManager.get("data/screen/chipmunk_ballon_effect.pack", TextureAtlas.class);
        Sprite[] sprites2 = new Sprite[3];
        for (int i = 0; i < 3; i++) {
            sprites2[i] = chipmnukBallon.createSprite("ballon", i);
            normalizeSprite(sprites2[i]);
        }

        // finish setting up chipmunk sprites data
        chipmunkAnimations[0] = new FrameAnimation<Sprite>(0.1f, new Sprite[]{chipmunkSprites[3], chipmunkSprites[0], chipmunkSprites[1], chipmunkSprites[4]});
        chipmunkAnimations[1] = new FrameAnimation<Sprite>(0.1f, new Sprite[]{chipmunkSprites[4], chipmunkSprites[1], chipmunkSprites[0]});
        chipmunkAnimations[2] = new FrameAnimation<Sprite>(0.08f, sprites4);
        chipmunkAnimations[3] = new FrameAnimation<Sprite>(0.08f, sprites1);
        chipmunkAnimations[4] = new FrameAnimation<Sprite>(0.25f, sprites2);


        // The same atlas is fetched again and its side-walk regions are created anew, so these
        // mirrored sprites are distinct from those in chipmunkAnimations[2], which stay unflipped.
        TextureAtlas chipmnukWalkSide2 = assetManager.get("data/screen/chipmunk_side_walk.pack", TextureAtlas.class);
        sprites4 = new Sprite[6];
        for (int i = 0; i < 6; i++) {
            sprites4[i] = chipmnukWalkSide2.createSprite("side-walk", i);
            sprites4[i].flip(true, false);
            normalizeSprite(sprites4[i]);
        }

        chipmunkAnimations[5] = new FrameAnimation<Sprite>(0.08f, sprites4);
    }

    /**
     * Shrinks a sprite to 1/40 of its current size and centers its origin, so rotation and scaling
     * pivot on the middle; a 120 by 80 region becomes 3 by 2. Calling it twice on one sprite
     * shrinks it again, and a null sprite throws.
     */
    private static void normalizeSprite(Sprite sprite) {
        sprite.setSize(sprite.getWidth() / 40f, sprite.getHeight() / 40f);

        sprite.setOrigin(sprite.getWidth() / 2f, sprite.getHeight() / 2f);
    }

    private void loadGameScreenSprites() {
        TextureAtlas gameScreenAtlas = assetManager.get("data/screen/gmScreen.pack", TextureAtlas.class);

        // Screen sprites stay at pixel size. Each loop is bounded by its array length, so the
        // atlas must hold regions 0 up to length minus 1.
        for (int i = 0; i < gameScreenSprites.length; i++) {
            gameScreenSprites[i] = gameScreenAtlas.createSprite("gmScreen", i);
        }
    }

    private void loadHomeScreenSprites() {
        TextureAtlas homeScreenAtlas = assetManager.get("data/screen/home-screen.pack", TextureAtlas.class);

        for (int i = 0, length = homeScreenSprites.length; i < length; i++) {
            homeScreenSprites[i] = homeScreenAtlas.createSprite("hs", i);
        }

        // Cycles regions 9, 7, 8, 7 at 0.16 s each, 0.64 s per loop, sharing sprite objects with
        // homeScreenSprites.
        homeAnimation = new FrameAnimation<Sprite>(0.16f,
                new Sprite[]{
                        homeScreenSprites[9],
                        homeScreenSprites[7],
                        homeScreenSprites[8],
                        homeScreenSprites[7]
                });
    }

    private void loadSettingSprites() {
        TextureAtlas settingScreenAtlas = assetManager.get("data/screen/setting-screen.pack", TextureAtlas.class);
        for (int i = 0, length = settingSprites.length; i < length; i++) {
            settingSprites[i] = settingScreenAtlas.createSprite("settingS", i);
        }
    }

    private void loadStoreSprites() {
        TextureAtlas storeScreenAtlas = assetManager.get("data/screen/store-screen.pack", TextureAtlas.class);
        for (int i = 0, length = storeSprites.length; i < length; i++) {
            storeSprites[i] = storeScreenAtlas.createSprite("store", i);
        }

        // The power icon atlas is loaded together with the store sprites: eight 'pow-icon'
        // regions.
        TextureAtlas powerIconAtlas = assetManager.get("data/screen/power-icon.pack", TextureAtlas.class);
        for (int i = 0, length = powerIconSprites.length; i < length; i++) {
            powerIconSprites[i] = powerIconAtlas.createSprite("pow-icon", i);
        }
    }

    private void loadPauseSprites() {
        TextureAtlas pauseScreenAtlas = assetManager.get("data/screen/pause-screen.pack", TextureAtlas.class);
        for (int i = 0, length = pauseSprites.length; i < length; i++) {
            pauseSprites[i] = pauseScreenAtlas.createSprite("pauseS", i);
        }

    }

    private void loadGameOverSprites() {
        TextureAtlas gmOverAtlas = assetManager.get("data/screen/game-over-screen.pack", TextureAtlas.class);
        for (int i = 0, length = gameOverSprites.length; i < length; i++) {
            // Index 0 is skipped, so gameOverSprites[0] stays null and only regions 1 to 7 are
            // fetched.
            if (i == 0) continue;
            gameOverSprites[i] = gmOverAtlas.createSprite("gmOver", i);
        }
    }
}
