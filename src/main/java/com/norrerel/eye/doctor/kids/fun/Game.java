/*
 * Runs the whole app as a single AndEngine activity whose layout holds both the GL surface and the
 * ad banners. The engine calls it in this order: onCreateEngineOptions sets up the static instance
 * and a 480x800 camera, onCreateResources loads shared textures, sounds and preferences and starts
 * building the four main scenes in the background, and onCreateScene shows the splash scene.
 * Scenes and helpers reach the shared state through getGameInstance, which returns the HUD,
 * regions, sounds and preferences. They also use getSize, which turns percentages of the logical
 * screen into pixels. The ad and back-key methods run their view work on the UI thread.
 */
package com.norrerel.eye.doctor.kids.fun;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norrerel.eye.doctor.kids.fun.bgwork.AsyncTaskLoader;
import com.norrerel.eye.doctor.kids.fun.interfaces.IAsyncCallback;
import com.norrerel.eye.doctor.kids.fun.manager.ResourcesManager;
import com.norrerel.eye.doctor.kids.fun.manager.SceneManager;
import com.norrerel.eye.doctor.kids.fun.scene.DecorationScene;
import com.norrerel.eye.doctor.kids.fun.scene.EyeSightCheckScene;
import com.norrerel.eye.doctor.kids.fun.scene.GameScene;
import com.norrerel.eye.doctor.kids.fun.scene.MenuScene;
import com.norrerel.eye.doctor.kids.fun.scene.SplashScene;
import com.norrerel.eye.doctor.kids.fun.spritetouch.GameAnimatedSprite;
import com.norrerel.eye.doctor.kids.fun.spritetouch.GameSprite;
import com.startapp.android.publish.StartAppAd;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

public class Game extends SimpleLayoutGameActivity
{
	/**
	 * Set in onCreateEngineOptions, so getGameInstance returns null for any caller that runs
	 * before the engine starts.
	 */
	private static Game instance;
	/**
	 * Logical resolution used for both the camera and every getSize conversion; the
	 * FillResolutionPolicy stretches it to the real display.
	 */
	private static int screenWidth;
	private static int screenHeight;
	private AdView adViewAdMobBanner;

	public ZoomCamera m_Camera;
	private HUD hud;

	private TextureRegion[] splashResourceRegion;
	private TextureRegion particleRegion;
	private TiledTextureRegion transImgRegion;
	private TiledTextureRegion dialogRegion;
	private TiledTextureRegion helpingImgsRegion;

	private InterstitialAd adMobInterstitial;
	private SharedPreferences saveData;
	private SharedPreferences.Editor editData;
	private Sound[] sound;
	private Music[] music;
	/**
	 * Emitter of the most recent particleSystem call; setParticlePos moves only that one and needs
	 * particleSystem to have been called first.
	 */
	private PointParticleEmitter particleEmitter;
	private GameScene gameScreen;
	private MenuScene menuScreen;
	private EyeSightCheckScene eyeSightChkScreen;
	private DecorationScene decorationScreen;
	protected Handler handler;
	private ImageView viewForEat;

	private StartAppAd startAppAd = new StartAppAd(this);

	/**
	 * @return an instance of Game during gameplay to retrieve information
	 *         about the current game.
	 */
	public static Game getGameInstance(){

		return instance;
	}
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	protected int getLayoutID() {
		return R.layout.xml_file;
	}

	@Override
	protected int getRenderSurfaceViewID() {

		// Looks up the banner container in the layout, so this depends on the content view from
		// getLayoutID already being set when the surface view id is requested.
		loadAdMobLatest();
		startAppAd = new StartAppAd(this);

		return R.id.xmllayoutRenderSurfaceView;
	}

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");

		// Published before anything else, so code run from initliazeVariable or later engine
		// callbacks can already reach this activity statically.
		instance = this;

		initliazeVariable();

		return setEngineAndCamera();
	}

	private void initliazeVariable() {
		screenWidth = 480;
		screenHeight = 800;
		hud = new HUD();
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// A Handler binds to the looper of the thread that creates it, so building it
				// inside a UI-thread runnable ties getGameHandler posts to the main thread.
				handler = new Handler();
			}
		});
	}

	public Handler getGameHandler() {
		return handler;
	}

	private EngineOptions setEngineAndCamera() {
		m_Camera = new ZoomCamera(0, 0, screenWidth, screenHeight);
		m_Camera.setHUD(hud);
		// Keeps the camera from scrolling past its bounds.
		m_Camera.setBoundsEnabled(true);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), m_Camera);
		// Music and sound must be enabled here, or the loadMusicResource and loadSoundResource
		// calls in onCreateResources would have no audio managers to load into.
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true); //for Sound
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getRenderOptions().setDithering(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources() {

		// Must come first: every getResourceManager call below depends on the singleton that this
		// prepares.
		ResourcesManager.prepareManager(this.mEngine, this, m_Camera, this.getVertexBufferObjectManager());
		// Starts scene creation off the UI thread; the four scene getters return null until the
		// timer inside it fires.
		loadGameAsset(.01f);
		particleRegion = initializeParticleSystem("gfx/splash_screen/particle_point.png");
	    // Resets soundInfo to 0 every time resources are created, so onResumeGame starts the theme
	    // music on each launch.
	    saveData();
		setSplashResourceRegion(new TextureRegion[]{getResourceManager().getSimpleRegion(screenWidth,screenHeight,"gfx/splash_screen/splash_bg.png")});
		transImgRegion = getResourceManager().getTiledRegion(32, 28, "gfx/splash_screen/black_img.png", 1, 1);
		dialogRegion = getResourceManager().getAnimatedRegion("gfx/dialog/", "dialog.xml", new int[1], 4);
		helpingImgsRegion = getResourceManager().getAnimatedRegion("gfx/final_screen/", "helping_img.xml", new int[1], 4);
		setViewForEat(findViewById(R.id.image_for_eat));
		setMusic(getResourceManager().loadMusicResource(new String[]{"themeSound.ogg"}));
		setSound(getResourceManager().loadSoundResource(new String[]{"click.ogg"}));
	}

	public TiledTextureRegion getHelpingImgsResource() {
		return helpingImgsRegion;
	}

	public TiledTextureRegion getTransparentResource() {
		return transImgRegion;
	}

	public TiledTextureRegion getDialogResource() {
		return dialogRegion;
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}
	public TextureRegion getParticleRegion() {
		return particleRegion;
	}

	public void setMusic(Music[] music){
		this.music = music;
	}
	public  Music[] getMusic() {
		return music;
	}

	public void setSound(Sound[] sound) {
		this.sound = sound;
	}

	public Sound[] getSound() {
		return	sound;
	}

	public ImageView getViewForEat() {
		return viewForEat;
	}

	private void setViewForEat(ImageView viewForEat) {
		this.viewForEat = viewForEat;
	}

	@Override
	public Scene onCreateScene() {

		final SplashScene splashScene = new SplashScene();
		splashScene.createResource();
		splashScene.createScene();
		return splashScene;
	}

	private void loadGameAsset(final float delay){

		IAsyncCallback callback = new IAsyncCallback() {

			@Override
			public void workToDo() {

				// Doing the work inside a TimerHandler moves it onto the engine's update thread.
				// There the scenes' createResource calls run between frames, roughly delay seconds
				// (0.01 from onCreateResources) after the task starts.
				mEngine.registerUpdateHandler(new TimerHandler(delay, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {

						// Unregistered first so that this one-shot timer does not build the scenes
						// again on a later update.
						getEngine().unregisterUpdateHandler(pTimerHandler);

						menuScreenResource();
						gameScreenResource();
						eyeSightChkScreenResource();
						decorationScreenResource();
					}
				}));	
			}
			@Override
			public void onComplete() {

			}
		};
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// AsyncTask must be executed from the main thread, hence the runOnUiThread
				// wrapper.
				new AsyncTaskLoader().execute(callback);
			}
		});
	}
	private void decorationScreenResource() {
		decorationScreen = new DecorationScene();
		decorationScreen.createResource();

	}

	public DecorationScene getDecorationScene() {
		return decorationScreen;

	}
	private void eyeSightChkScreenResource() {
		eyeSightChkScreen = new EyeSightCheckScene();
		eyeSightChkScreen.createResource();

	}

	public EyeSightCheckScene getEyeSightChkScene() {
		return eyeSightChkScreen;

	}

	private void gameScreenResource() {
		gameScreen = new GameScene();
		gameScreen.createResource();

	}
	public GameScene getGameScene() {
		return	gameScreen;

	}
	private void menuScreenResource() {
		menuScreen = new MenuScene();
		menuScreen.createResource();

	}
	public MenuScene getMenuScene() {
		return	menuScreen;

	}

	public TextureRegion[] getSplashResourceRegion() {
		return splashResourceRegion;
	}

	private void setSplashResourceRegion(TextureRegion[] splashResourceRegion) {
		this.splashResourceRegion = splashResourceRegion;
	}

	private void saveData() {
		saveData = getSharedPreferences("Data", MODE_PRIVATE);
		editData = saveData.edit();
		editData.putInt("soundInfo", 0);
		editData.commit();
	}

	public SharedPreferences getSharedPreferences() {
		return saveData;
	}

	public SharedPreferences.Editor getEditor() {
		return editData;
	}

	public HUD getHud() {
		return hud;
	}
	public void clearHud(){

		// Cleared at once: a scene change calls this just before the next scene is built, and that
		// scene may attach to the HUD (the decoration scene's item containers), which a clear run
		// on a later update would remove as well.
		getHud().clearTouchAreas();
		getHud().clearEntityModifiers();
		getHud().detachChildren();
	}

	/**
	 * Converts a percentage of the logical screen to pixels: "w" uses the 480 width and any other
	 * string uses the 800 height. For example, getSize("w", 50) returns 240 and getSize("h", 5)
	 * returns 40.
	 */
	public float getSize(String wh,float size) {
		if (wh.equals("w")) {
			return (size/ 100) * screenWidth;
		}else {
			return (size/ 100) * screenHeight;
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	      // On back, an ad is triggered and then only the scene currently shown opens its exit
	      // dialog. A scene matches by equality with the stored instance, so scenes not yet built
	      // or other scenes such as the splash get no dialog.
	      if ((keyCode == KeyEvent.KEYCODE_BACK)) {

			startAppAd.onBackPressed();
			showStartAp();

			if (getSceneManager().getCurrentScene()!= null) {

				if (getSceneManager().getCurrentScene().equals(getMenuScene())) {	
					getMenuScene().appearDialog();
				} else if (getSceneManager().getCurrentScene().equals(getGameScene())) {
					getGameScene().appearDialog();
				} else if (getSceneManager().getCurrentScene().equals(getEyeSightChkScene())) {
					getEyeSightChkScene().appearDialog();
				} else if (getSceneManager().getCurrentScene().equals(getDecorationScene())) {
					getDecorationScene().appearDialog();
				}
			}
		}

		// Every key, back included, is reported as unhandled.
		return false;

	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	/**
	 * Builds the smart banner and adds it to the layout's banner container, where it starts
	 * loading at once. The interstitial only gets its unit id here and is loaded later, by
	 * admobInterstial.
	 */
	private void loadAdMobLatest() {

		adViewAdMobBanner = new AdView(this);
		adViewAdMobBanner.setBackgroundColor(Color.TRANSPARENT);
		adViewAdMobBanner.setAdSize(AdSize.SMART_BANNER);
		adViewAdMobBanner.setAdUnitId(getString(R.string.add_mob_id));

		final RelativeLayout adViewAdMobBannerLayout = findViewById(R.id.lay_admob_banner);
		adViewAdMobBannerLayout.addView(adViewAdMobBanner);

		final AdRequest adViewAdMobBannerRequest = new AdRequest.Builder().build();
		adViewAdMobBanner.loadAd(adViewAdMobBannerRequest);

		adMobInterstitial = new InterstitialAd(this);
		adMobInterstitial.setAdUnitId(getString(R.string.add_mob_intersial_id));

	}
	
	public void admobInterstial() {

		// Ad views must be touched on the UI thread, while callers may be on the engine's update
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if (adMobInterstitial.isLoaded()) {
					adMobInterstitial.show();
				} else {
					AdRequest adRequest = new AdRequest.Builder().build();
					adMobInterstitial.loadAd(adRequest);
					adMobInterstitial.show();
				}
			}
		});
	}

	public void invisibleAdmob() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adViewAdMobBanner.setVisibility(View.INVISIBLE);
			}
		});
	}

	public void visibleAdmob() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adViewAdMobBanner.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		// Assumes onCreateResources has already loaded the theme music into slot 0.
		getMusic()[0].pause();
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		// Plays only while soundInfo is not 1. The sound volume is 0.1 master, and the music is
		// 0.1 master times 0.5, looping.
		if (getSharedPreferences().getInt("soundInfo",0) != 1) {

			getEngine().getSoundManager().setMasterVolume(0.1f);
			getEngine().getMusicManager().setMasterVolume(0.1f);
			getMusic()[0].setVolume(0.5f);
			getMusic()[0].play();
			getMusic()[0].setLooping(true);
		}
	}

	public ZoomCamera getCamera() {
		return m_Camera;
	}

	// ===========================================================
	// Game-Specific Methods
	// ===========================================================

	/**
	 * Loads the particle image at the given asset path into its own texture
	 * atlas and returns its texture region.
	 * @param imgPath asset path of the particle image
	 */
	public TextureRegion initializeParticleSystem(String imgPath)
	{
		// Each call creates its own 512x512 atlas, so the image must fit within that size.
		final BuildableBitmapTextureAtlas textureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);

		final TextureRegion particle_system = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas,this, imgPath);

		try {
			// The builder arguments give 0 border spacing, and 1 spacing and 1 padding around the
			// source. A build failure is only logged, and the region is returned either way.
			textureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 1, 1));
			textureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}

		return particle_system;
	}

	public void setParticlePos(float xPos, float yPos) {

		particleEmitter.setCenter(xPos, yPos);
	}

	public BatchedSpriteParticleSystem particleSystem(float delay, float length, int particleCount, float fromScale, float toScale, TextureRegion textureRegion, float rotationX, float rotationY) {

		// The position is in percent, so -300 width and 5 height become (-1440, 40) pixels;
		// setParticlePos is the method that places it where needed.
		particleEmitter = new PointParticleEmitter(getSize("w", -300),getSize("h", 5));

		// Spawns between 10 and 50 particles per second, with at most particleCount alive at once.
		final BatchedSpriteParticleSystem particleSystem = new BatchedSpriteParticleSystem(this.particleEmitter, 10, 50, particleCount, textureRegion, this.getVertexBufferObjectManager());

		final float particlesMinLength = getSize("h", 1);
		final float particlesMaxLength = getSize("h", length);

		// The first pair gives the minimum and maximum X acceleration; the Y acceleration ranges
		// from 1% of the height (8 px) to length percent. For example, a length of 10 gives a
		// maximum of 80.
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(rotationX, rotationY, particlesMinLength, particlesMaxLength));

		// Over each particle's first 5 seconds the scale grows from fromScale to toScale, both
		// taken as width percentages. For example, 0.5 becomes 2.4.
		particleSystem.addParticleModifier(new ScaleParticleModifier<>(0, 5, getSize("w", fromScale), getSize("w", toScale)));
		particleSystem.setParticlesSpawnEnabled(true);

		// Each particle is removed after delay seconds.
		ExpireParticleInitializer<UncoloredSprite> expire = new ExpireParticleInitializer<>(delay);

		expire.setLifeTime(delay);
		particleSystem.addParticleInitializer(expire);

		return particleSystem;
	}
	/**
	 * Position and size are all percentages, so (10, 20, 50, 5) places a 240x40 sprite at (48,
	 * 160).
	 */
	public GameSprite getSimpleSprite(float xPos,float yPos,float width,float height, TextureRegion commonSimpleRegion) {

		return new GameSprite(getSize("w", xPos), getSize("h", yPos), getSize("w", width), getSize("h", height), commonSimpleRegion, getVertexBufferObjectManager());
	}
	/**
	 * Only the position is in percent; the sprite keeps the region's own pixel size.
	 */
	public GameSprite getSimpleSprite(float xPos,float yPos, TextureRegion commonSimpleRegion) {

		return new GameSprite(getSize("w", xPos), getSize("h", yPos), commonSimpleRegion, getVertexBufferObjectManager());
	}

	/**
	 * Position is in percent, but width and height are the pixel size of tile regionId in the
	 * region.
	 */
	public GameAnimatedSprite getAnimatedSprite(int regionId, float xPos,float yPos, TiledTextureRegion commonAnimatedRegion) {

		return new GameAnimatedSprite(getSize("w", xPos), getSize("h", yPos), commonAnimatedRegion.getWidth(regionId), commonAnimatedRegion.getHeight(regionId), commonAnimatedRegion, getVertexBufferObjectManager());
	}
	public GameAnimatedSprite getAnimatedSprite(float xPos,float yPos,float width,float height, ITiledTextureRegion commonAnimatedRegion) {

		return new GameAnimatedSprite(getSize("w", xPos), getSize("h", yPos), getSize("w", width), getSize("h", height), commonAnimatedRegion, getVertexBufferObjectManager());
	}
	
	public void showStartAp() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Called from onKeyDown and possibly from engine code, so the ad load is moved
				// onto the UI thread.
				startAppAd.loadAd();

			}
		});

	}
}
