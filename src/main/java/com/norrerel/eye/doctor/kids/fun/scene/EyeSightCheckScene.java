/*
 * Runs an eye-check mini-game scene in which the player drags two devices onto a child's face,
 * waits for a timer, flips mirror lenses on a detector until a chart clears, and then sees a
 * random result. createResource must run before createScene, because it sets the static instance,
 * the Game activity and the texture regions that every builder method reads. createScene builds
 * the sprites in drawing order and wires touch callbacks through SpriteClickHandler: clicks arrive
 * in identifyClickButton, drags in moveParticularSprite and releases in stopDesireFunction. The
 * stages are tracked in shared fields (arrowPress, runOnce and the two mirror counters), and the
 * timer's animation listener moves the game from the device stage to the mirror stage.
 */
package com.norrerel.eye.doctor.kids.fun.scene;

import com.norrerel.eye.doctor.kids.fun.Game;
import com.norrerel.eye.doctor.kids.fun.interfaces.SpriteClickHandler;
import com.norrerel.eye.doctor.kids.fun.manager.ResourcesManager;
import com.norrerel.eye.doctor.kids.fun.manager.SceneManager;
import com.norrerel.eye.doctor.kids.fun.spritetouch.GameAnimatedSprite;
import com.norrerel.eye.doctor.kids.fun.spritetouch.GameSprite;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticIn;
import org.andengine.util.modifier.ease.EaseElasticOut;

/**
 * Touch callbacks from each GameAnimatedSprite come back here with the string id given in
 * performActionsOnSprite, and every handler branches on that id.
 */
public class EyeSightCheckScene extends Scene implements SpriteClickHandler
{
	private Game activity;

	/**
	 * Set only in createResource, so the static getter returns null until that method has run at
	 * least once.
	 */
	private static EyeSightCheckScene instance;

	private TiledTextureRegion dialogRegion;

	/**
	 * The dialog and its two buttons are children of the full-screen overlay transImgnew, so
	 * scaling the overlay to 0 hides all of them together.
	 */
	private GameAnimatedSprite dialog;
	private GameAnimatedSprite yesButton;
	private GameAnimatedSprite noButton;
	private GameAnimatedSprite transImgnew;

	// Create ---------------------------------------------------------

	private TiledTextureRegion transImgRegion;

	private TiledTextureRegion transImgRegionnew;

	private TiledTextureRegion eyeSightSceenChkScreenRegion;

	private GameAnimatedSprite lowerBar , baby , leftDevice ,
			leftDeviceOnFace , rightDevice , rightDeviceOnFace , faceSeat
			 , timer , arrow , eyeSightDetector , finalResult ,
			eyeSightBoard , eyeSightBoardClear;

	/**
	 * The two mirror arrays hold five lenses each, and the helping array holds four sprites, each
	 * frozen on a different frame.
	 */
	private GameAnimatedSprite[] eyeMirrorForRight , eyeMirrorForLeft , helpingImg;
	private GameAnimatedSprite leftEyeMirrorEyeSightDetector , rightEyeMirrorEyeSightDetector , eyeSightDetectorLowerPart;

	private GameAnimatedSprite transImgForLeftEye , transImgForLeftEyeDevice
			, transImgForRightEye , transImgForRightEyeDevice;

	private GameAnimatedSprite bg;

	/**
	 * arrowPress is false until the first arrow click and separates the two arrow stages; runOnce
	 * makes sure the timer sequence starts only once.
	 */
	private boolean arrowPress , runOnce;
	/**
	 * Both counters start at 1 in init and grow by one on each mirror click on their side, so a
	 * value above 3 means that side has been clicked at least three times.
	 */
	private int leftMirrorCount , rightMirrorCount;
	private TiledTextureRegion helpingImgsRegion;
	private Random random;

	/**
	 * Returns null if createResource has not yet been called.
	 */
	public static EyeSightCheckScene getEyeSightCheckSceneInstance()
	{
		return instance;
	}

	/**
	 * Must run before createScene, because every builder method reads activity and these regions;
	 * the game-screen region comes from GameScene's instance, which has to exist already.
	 */
	public void createResource()
	{
		EyeSightCheckScene.instance = this;
		activity = Game.getGameInstance();
		transImgRegionnew = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();

		eyeSightSceenChkScreenRegion = GameScene.getGameSceneInstance().getGameScreenResource();
		// This 1x1 tiled region is used only for the two markers that ride on the draggable
		// devices.
		transImgRegion = getResourceManager().getTiledRegion(
				32, 28, "gfx/splash_screen/trans_img.png", 1, 1);
		helpingImgsRegion = activity.getHelpingImgsResource();
	}

	private ResourcesManager getResourceManager()
	{
		return ResourcesManager.getInstance();
	}

	/**
	 * The order matters, because attachChild order sets drawing order: bg is drawn first, and the
	 * dialog is attached last so it covers everything. transImg must follow device, since it
	 * attaches markers to leftDevice and rightDevice.
	 */
	public void createScene()
	{
		// Resets the scene and turns on touch binding before any sprite is attached or registered.
		actionsOnScene();
		activity.admobInterstial();

		// Resets the stage flags and counters, so a rebuilt scene starts again from the device
		// stage.
		init();
		bg();
		baby();
		lowerBar();
		device();
		transImg();
		timer();

		eyeMirror();
		eyeSightDetector();
		finalResult();
		arrow();
		helpingImg();
		dialog();
	}

	private void helpingImg()
	{
		helpingImg = new GameAnimatedSprite[4];
		for (int i = 0; i < helpingImg.length; i++)
		{
			// All four helping sprites share the same position and size, and each is frozen on
			// frame i; the first arrow click hides them by setting their alpha to 0.
			helpingImg[i] = activity.getAnimatedSprite(75, 70,
					25, 15, helpingImgsRegion);
			attachChild(helpingImg[i]);
			helpingImg[i].animate(new long[]
					{ 1 }, new int[] { i });
		}
	}

	private void finalResult()
	{
		finalResult = activity.getAnimatedSprite(20, 80, 60, 17,
				eyeSightSceenChkScreenRegion);
		attachChild(finalResult);
		finalResult.animate(new long[]{1}, new int[] { 82 });
		// Stays invisible at scale 0 until stopDesireFunction picks a random frame and scales it
		// in.
		finalResult.setScale(0);
	}

	private void eyeSightDetector()
	{
		eyeSightDetector = activity.getAnimatedSprite(5, 30, 90, 32,
				eyeSightSceenChkScreenRegion);
		attachChild(eyeSightDetector);
		eyeSightDetector.animate(new long[]
		{ 1 }, new int[] { 33 });
		// The detector parts below stay hidden until the first arrow click makes them visible.
		eyeSightDetector.setVisible(false);

		leftEyeMirrorEyeSightDetector = activity.getAnimatedSprite(21, 43, 23,
				13, eyeSightSceenChkScreenRegion);
		attachChild(leftEyeMirrorEyeSightDetector);
		leftEyeMirrorEyeSightDetector.animate(new long[]
		{ 1 }, new int[] { 30 });
		leftEyeMirrorEyeSightDetector.setVisible(false);

		rightEyeMirrorEyeSightDetector = activity.getAnimatedSprite(56, 43, 23,
				13, eyeSightSceenChkScreenRegion);
		attachChild(rightEyeMirrorEyeSightDetector);
		rightEyeMirrorEyeSightDetector.animate(new long[]
		{ 1 }, new int[] { 30 });
		// Mirrored horizontally so it faces the left lens; each mirror click negates scaleX, which
		// flips the lens back and forth.
		rightEyeMirrorEyeSightDetector.setScaleX(-1);
		rightEyeMirrorEyeSightDetector.setVisible(false);

		eyeSightDetectorLowerPart = activity.getAnimatedSprite(20, 52, 60, 4,
				eyeSightSceenChkScreenRegion);
		attachChild(eyeSightDetectorLowerPart);
		eyeSightDetectorLowerPart.animate(new long[]
		{ 1 }, new int[] { 34 });
		eyeSightDetectorLowerPart.setVisible(false);
		
		eyeSightBoard = activity.getAnimatedSprite(22, 70, 20, 30,
				eyeSightSceenChkScreenRegion); 
		attachChild(eyeSightBoard);
		eyeSightBoard.animate(new long[]
		{ 1 }, new int[] { 32 });
		eyeSightBoard.setVisible(false);
		
		eyeSightBoardClear = activity.getAnimatedSprite(22, 70, 20, 30,
				eyeSightSceenChkScreenRegion);
		attachChild(eyeSightBoardClear);
		eyeSightBoardClear.animate(new long[]
		{ 1 }, new int[] { 31 });
		// The clear chart sits on top of the blurred one at alpha 0, and clearBoard fades it in
		// step by step.
		eyeSightBoardClear.setAlpha(0);
	}

	private void eyeMirror()
	{
		eyeMirrorForRight = new GameAnimatedSprite[5];
		for (int i = 0; i < eyeMirrorForRight.length; i++)
		{
			// Right lenses start at x 176 and are stacked 15 apart in y (7, 22, 37, ...); the
			// first arrow click bounces them to x w76. Their ids are the index, then "x", so
			// character 1 of the id marks the side.
			eyeMirrorForRight[i] = activity.getAnimatedSprite(176, i * 15 + 7,
					23, 13, eyeSightSceenChkScreenRegion);
			performActionsOnSprite(eyeMirrorForRight[i], i + "xxxxxEyeMirrorForRight");
			registerTouchArea(eyeMirrorForRight[i]);
			eyeMirrorForRight[i].animate(new long[]
			{ 1 }, new int[] { 30 });
			eyeMirrorForRight[i].setScaleX(-1);
			// Lenses with index 2 and above are pushed lower by getSize("h", 18), which leaves a
			// gap between the first two and the last three.
			if (i > 1) eyeMirrorForRight[i].setY(eyeMirrorForRight[i].getY() + (activity.getSize("h", 18)));
		}

		eyeMirrorForLeft = new GameAnimatedSprite[5];
		for (int i = 0; i < eyeMirrorForLeft.length; i++)
		{
			// Same column as the right lenses, but starting at -176 and ending at w0, with ids
			// made of the index and then "z".
			eyeMirrorForLeft[i] = activity.getAnimatedSprite(-176, i * 15 + 7,
					23, 13, eyeSightSceenChkScreenRegion);
			performActionsOnSprite(eyeMirrorForLeft[i], i + "zzzzzEyeMirrorForLeft");
			registerTouchArea(eyeMirrorForLeft[i]);
			eyeMirrorForLeft[i].animate(new long[]
			{ 1 }, new int[] { 30 });
			eyeMirrorForLeft[i].setScaleX(1);
			if (i > 1) eyeMirrorForLeft[i].setY(eyeMirrorForLeft[i].getY() + (activity.getSize("h", 18)));
		}
	}

	private void init()
	{
		arrowPress = false;
		runOnce = false;
		leftMirrorCount = 1;
		rightMirrorCount = 1;
		random = new Random();
	}

	private void arrow()//left
	{
		// Starts off to the left at -110 and is registered for touches; it slides in to w78 after
		// the timer stage and again after the result is shown.
		arrow = activity.getAnimatedSprite(-110, 8, 20, 8,
				eyeSightSceenChkScreenRegion);
		performActionsOnSprite(arrow, "arrow");
		registerTouchArea(arrow);
		arrow.animate(new long[]{1}, new int[] { 68 });
	}

	private void timer()
	{
		// Starts above the visible area at y -50 and drops in once both devices are on the face.
		timer = activity.getAnimatedSprite(35, -50, 30, 22,
				eyeSightSceenChkScreenRegion);
		attachChild(timer);
		timer.animate(new long[]
		{ 1 }, new int[] { 64 });
	}

	private void transImg()
	{
		transImgForLeftEye = activity.getAnimatedSprite(31, 49, 3, 2,
				eyeSightSceenChkScreenRegion);
		attachChild(transImgForLeftEye);
		transImgForLeftEye.animate(new long[]
		{ 1 }, new int[] { 55 });
		// The device markers are children of the devices, so they move with a drag.
		// moveParticularSprite tests them for collision against the scene-level eye markers to
		// decide when a device has reached its eye.
		transImgForLeftEyeDevice = activity.getAnimatedSprite(29, 14.2f, 3, 2,
				transImgRegion);
		leftDevice.attachChild(transImgForLeftEyeDevice);

		transImgForRightEye = activity.getAnimatedSprite(67, 49.5f, 3, 2,
				eyeSightSceenChkScreenRegion);
		attachChild(transImgForRightEye);
		transImgForRightEye.animate(new long[]
		{ 1 }, new int[] { 55 });
		transImgForRightEyeDevice = activity.getAnimatedSprite(18, 14.2f, 3, 2,
				transImgRegion);
		rightDevice.attachChild(transImgForRightEyeDevice);
	}

	private void device()
	{
		leftDevice = activity.getAnimatedSprite(150, 10, 50, 60,
				eyeSightSceenChkScreenRegion);
		performActionsOnSprite(leftDevice, "leftDevice");
		registerTouchArea(leftDevice);
		leftDevice.animate(new long[]
		{ 1 }, new int[] { 62 });
		// Slides from x 150 to 0 over one second with an elastic ease; the right device mirrors
		// this, going from -150 to w50.
		leftDevice.registerEntityModifier(new MoveXModifier(1, leftDevice
				.getX(), 0, EaseElasticOut.getInstance()));

		// These static copies are drawn on the face and stay hidden until a dragged device
		// collides with its eye marker.
		leftDeviceOnFace = activity.getAnimatedSprite(0.5f, 35, 50, 60,
				eyeSightSceenChkScreenRegion);
		attachChild(leftDeviceOnFace);
		leftDeviceOnFace.animate(new long[]
		{ 1 }, new int[] { 62 });
		leftDeviceOnFace.setVisible(false);

		rightDevice = activity.getAnimatedSprite(-150, 10, 50, 60,
				eyeSightSceenChkScreenRegion);
		performActionsOnSprite(rightDevice, "rightDevice");
		registerTouchArea(rightDevice);
		rightDevice.animate(new long[]
		{ 1 }, new int[] { 61 });
		rightDevice.registerEntityModifier(new MoveXModifier(1, rightDevice
				.getX(), activity.getSize("w", 50), EaseElasticOut.getInstance()));

		rightDeviceOnFace = activity.getAnimatedSprite(50, 35, 50, 60,
				eyeSightSceenChkScreenRegion);
		attachChild(rightDeviceOnFace);
		rightDeviceOnFace.animate(new long[]
		{ 1 }, new int[] { 61 });
		rightDeviceOnFace.setVisible(false);
	}

	private void baby()
	{
		baby = activity.getAnimatedSprite(2, 10, 96, 86,
				eyeSightSceenChkScreenRegion);
		attachChild(baby);
		// Loops frame 1 for 4000 ms and frame 2 for 200 ms. Dragging any device replaces this with
		// a single frame 1, which ends the loop.
		baby.animate(new long[]
		{ 4000, 200 }, new int[] { 1, 2 });
	}

	private void lowerBar()
	{
		lowerBar = activity.getAnimatedSprite(0, 85, 100, 15,
				eyeSightSceenChkScreenRegion);
		attachChild(lowerBar);
		lowerBar.animate(new long[]{1}, new int[] { 63 });

		faceSeat = activity.getAnimatedSprite(31, 68, 40, 30, eyeSightSceenChkScreenRegion);
		attachChild(faceSeat);
		faceSeat.animate(new long[]{1}, new int[] { 57 });
	}

	/**
	 * Re-registers the touch areas, because the dialog may be opened more than once. It then shows
	 * the overlay and grows the dialog from 0 to full size while spinning it 720 degrees in 0.4 s.
	 */
	public void appearDialog()
	{
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
	
		transImgnew.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0,
						720)));
	}

	private void dialog()
	{
		// Full-screen overlay that starts at scale 0 and parents the dialog; it is registered for
		// touches, but its click branch does nothing.
		transImgnew = activity.getAnimatedSprite(0, 0, 100, 100, transImgRegionnew);
		performActionsOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[] { 1 }, new int[]{0});
		transImgnew.setScale(0);

		dialog = activity.getAnimatedSprite(5, 30, 90, 40, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[]{2});
		dialog.setScale(0);

		yesButton = activity.getAnimatedSprite(9, 19, 30,
				7, dialogRegion);
		// Attached to the dialog before performActionsOnSprite is called, so that method's
		// hasParent check does not also attach the button to the scene.
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[]{3});

		noButton = activity.getAnimatedSprite(50, 19, 30,
				7, dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[]{1}, new int[]{0});
	}

	// Actions ---------------------------------------------------------

	private void actionsOnScene()
	{
		reset();
		// Binding on ACTION_DOWN and ACTION_MOVE keeps sending moves to the sprite that was first
		// touched, even when the finger leaves its bounds, which dragging the devices relies on.
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void performActionsOnSprite(GameAnimatedSprite sprite, String distinguesh)
	{
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		// Sprites that already have a parent (the dialog buttons) stay where they are, and all
		// others are attached straight to the scene.
		if (!sprite.hasParent()) attachChild(sprite);
	}

	private void bg()
	{
		bg = activity.getAnimatedSprite(0, 0, 100, 100, eyeSightSceenChkScreenRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[]{0});
	}

	// Click & Move Listioner ----------------------------------------------------

	@Override
	public void identifyClickButton(TouchEvent event, String currentObject)
	{
		// Plays the click sound at volume 0.3 unless the stored soundInfo preference equals 1.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1)
		{
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		if (currentObject.equals("transImgnew"))
		{

		} else if (currentObject.equals("yesButton")) System.exit(0);

		else if (currentObject.equals("noButton"))
		{
			// Pressing no shrinks the overlay and dialog back to 0 and cancels any opening
			// animation that is still running.
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		} 

		else if (currentObject.equals("arrow"))
		{
			// Each arrow click first moves the arrow off screen to w-100, where it stays until the
			// next stage slides it back.
			arrow.setX(activity.getSize("w", -100));

			// First press: starts the mirror stage by showing the detector and chart and bouncing
			// all ten lenses in from both sides over one second.
			if (arrowPress == false)
			{
				for(int i = 0;i<helpingImg.length;i++)
					helpingImg[i].setAlpha(0);
				eyeSightDetector.setVisible(true);
				eyeSightDetectorLowerPart.setVisible(true);
				eyeSightBoard.setVisible(true);
				arrowPress = true;
				for (int i = 0; i < eyeMirrorForRight.length; i++)
					eyeMirrorForRight[i].registerEntityModifier(new MoveXModifier(
							1, eyeMirrorForRight[i].getX(), activity.getSize("w", 76),
							EaseBounceOut.getInstance()));

				for (int i = 0; i < eyeMirrorForLeft.length; i++)
					eyeMirrorForLeft[i].registerEntityModifier(new MoveXModifier(
							1, eyeMirrorForLeft[i].getX(), activity.getSize("w", 0),
							EaseBounceOut.getInstance()));
			} else
			{
				// Second press, which comes after the result: tears down this scene, builds the
				// decoration scene and switches to it.
				getSceneManager().clearCurrentScene(this);
				activity.getDecorationScene().createScene();
				getSceneManager().setScene(activity.getDecorationScene());
			}
		}
		else if (currentObject.substring(1,2).equals("z"))
		{
			// Flips the detector lens only for the first three left clicks (counter values 1, 2
			// and 3); later clicks just count.
			if (leftMirrorCount < 4)
			{
				leftEyeMirrorEyeSightDetector.setVisible(true);
				leftEyeMirrorEyeSightDetector.setScaleX(leftEyeMirrorEyeSightDetector.getScaleX() * -1);
			}
			// clearBoard reads the counters before this click is added. For example, the first
			// left click with both counters at 1 sets alpha 0.2 and then raises left to 2.
			clearBoard();
			leftMirrorCount++;
		} 
		
		else if (currentObject.substring(1,2).equals("x"))
		{
			if (rightMirrorCount < 4)
			{
				rightEyeMirrorEyeSightDetector.setVisible(true);
				rightEyeMirrorEyeSightDetector.setScaleX(rightEyeMirrorEyeSightDetector.getScaleX() * -1);
			}
			clearBoard();
			rightMirrorCount++;
		}
	}

	private SceneManager getSceneManager()
	{
		return SceneManager.getInstance();
	}
	
	/**
	 * Fades the clear board in steps that follow the slower eye. Example: with the left count at 3
	 * and the right at 2 when checked, alpha is 0.6; it reaches 1 only once both are at least 3.
	 * Since the counters only grow, the alpha never steps back down.
	 */
	private void clearBoard()
	{
		if(leftMirrorCount>=3&&rightMirrorCount>=3) eyeSightBoardClear.setAlpha(1);
		else if(leftMirrorCount>=2&&rightMirrorCount>=2)eyeSightBoardClear.setAlpha(0.6f);
		else if(leftMirrorCount>=1&&rightMirrorCount>=1)eyeSightBoardClear.setAlpha(0.2f);
	}

	@Override
	public void stopDesireFunction(String currentObject)
	{
		// Called when a touch is released; only a device or mirror release can move the game
		// forward.
		if (currentObject.equals("transImgnew"))
		{
		} 
		else if (currentObject.equals("yesButton"))
		{
		} 
		else if (currentObject.equals("noButton"))
		{
		} 
		else if (currentObject.equals("arrow"))
		{
		} 
		else if (currentObject.substring(1,2).equals("s"))
		{
		}
		else
		{
			// After the second device lands on the face, the next qualifying release drops the
			// timer to h7 and then plays frames 64 to 67 at 100 ms each with a loop count of 5.
			// The listener's onAnimationFinished then starts the next stage.
			if (runOnce == false && leftDeviceOnFace.isVisible() == true && rightDeviceOnFace.isVisible() == true)
			{
				runOnce = true;
				timer.registerEntityModifier(new MoveYModifier(1,
						timer.getY(), activity.getSize("h", 7),
						new IEntityModifier.IEntityModifierListener()
						{
							@Override
							public void onModifierStarted(
									IModifier<IEntity> modifier, IEntity item)
							{
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> modifier, IEntity item)
							{
								timer.animate(new long[] 
										{ 100, 100, 100, 100 }, new int[]
												{ 64, 65, 66, 67 }, 5,
												new GameAnimationListioner("timer"));
							}
						}, EaseBackOut.getInstance()));
			}
			else if((currentObject.substring(1,2).equals("z")||currentObject.substring(1,2).equals("x"))
					&& leftMirrorCount > 3 && rightMirrorCount > 3)
			{
				// Runs on the release of a lens click once both counters exceed 3, meaning three
				// or more clicks per side. It moves the detector, lenses, charts and face seat off
				// to w200 and brings the arrow back for its second press.
				for(int i = 0;i<eyeMirrorForRight.length;i++)
				{
					eyeMirrorForRight[i].setX(activity.getSize("w", 200));
					eyeMirrorForLeft[i].setX(activity.getSize("w", 200));
					leftEyeMirrorEyeSightDetector.setX(activity.getSize("w", 200));
					rightEyeMirrorEyeSightDetector.setX(activity.getSize("w", 200));
					eyeSightDetectorLowerPart.setX(activity.getSize("w", 200));
				}
				
				eyeSightDetector.setX(activity.getSize("w", 200));
				eyeSightDetector.setX(activity.getSize("w", 200));
				eyeSightDetector.setX(activity.getSize("w", 200));
				eyeSightDetector.setX(activity.getSize("w", 200));
				eyeSightBoard.setX(activity.getSize("w", 200));
				eyeSightBoardClear.setX(activity.getSize("w", 200));
				faceSeat.setX(activity.getSize("w", 200));
				
				arrow.registerEntityModifier(new MoveXModifier(1, arrow.getX(), activity.getSize("w", 78), EaseBackOut.getInstance()));
				// nextInt(3) gives 0 to 2, so the result shows frame 82, 83 or 84 and bounces in
				// from scale 0 to 1 over 0.4 s.
				finalResult.animate(new long[]{1}, new int[]{random.nextInt(3) + 82});
				finalResult.registerEntityModifier(new ScaleModifier(0.4f, 0, 1, EaseBounceOut.getInstance()));
			}
		}
	}

	@Override
	public void moveParticularSprite(TouchEvent event,GameSprite gameSprite, String currentObject) {}

	@Override
	public void moveParticularSprite(TouchEvent event, GameAnimatedSprite gameAnimatedSprite, String currentObject)
	{
		if (currentObject.equals("transImgnew"))
		{

		} 
		
		else if (currentObject.equals("yesButton")) 
			 {

		} else if (currentObject.equals("noButton")) 
			 {

		} 
		
		else if (currentObject.equals("arrow"))
		{

		} else if (currentObject.substring(1,2).equals("z"))
		{

		} else
		{
			// Reached by any id not handled above, which includes the devices and the right
			// lenses, whose ids have "x" in position 1.
			baby.animate(new long[]{1}, new int[]{1});
			
			if (currentObject.equals("leftDevice"))
			{
				// Places the sprite at the touch point minus a fixed offset on each move; the
				// right device uses a larger x offset, w50.
				gameAnimatedSprite.setPosition(event.getX() - activity.getSize("w", 7),
						event.getY() - activity.getSize("h", 50));
				// On contact, the device is hidden and removed from touch areas so it cannot be
				// dragged again, and the on-face copy is shown; stopDesireFunction waits for both
				// copies to be visible.
				if (transImgForLeftEye.collidesWith(transImgForLeftEyeDevice))
				{
					transImgForLeftEye.setVisible(false);
					gameAnimatedSprite.setVisible(false);
					unregisterTouchArea(gameAnimatedSprite);
					leftDeviceOnFace.setVisible(true);
				}
			} else if (currentObject.equals("rightDevice"))
			{
				gameAnimatedSprite.setPosition(event.getX() - activity.getSize("w", 50),
						event.getY() - activity.getSize("h", 50));
				if (transImgForRightEye.collidesWith(transImgForRightEyeDevice))
				{
					transImgForRightEye.setVisible(false);
					gameAnimatedSprite.setVisible(false);
					unregisterTouchArea(gameAnimatedSprite);
					rightDeviceOnFace.setVisible(true);
				}
			}
		}
	}

	/**
	 * Inner class that reads the scene's fields; only the "timer" id does anything, and only when
	 * the timer's loops have all finished.
	 */
	public class GameAnimationListioner implements AnimatedSprite.IAnimationListener
	{
		private String spriteId;
		public GameAnimationListioner(String id)
		{
			spriteId = id;
		}
		
		@Override
		public void onAnimationStarted(
				AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount)
		{
		}

		@Override
		public void onAnimationFrameChanged(
				AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex)
		{
			
		}

		@Override
		public void onAnimationLoopFinished(
				AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount,
				int pInitialLoopCount)
		{
			
		}

		@Override
		public void onAnimationFinished(
				AnimatedSprite pAnimatedSprite)
		{
			// Ends the device stage: the timer flies up to h-200, the two on-face devices leave in
			// opposite directions, and the arrow slides in to w78 for its first press.
			if(spriteId.equals("timer"))
			{
			timer.registerEntityModifier(new MoveYModifier(1,
					timer.getY(), activity.getSize("h", -200),
					EaseElasticIn.getInstance()));
			
			leftDeviceOnFace.registerEntityModifier(new MoveXModifier(
					1, leftDeviceOnFace.getX(), activity.getSize("w", 200),
					EaseElasticIn.getInstance()));

			rightDeviceOnFace.registerEntityModifier(new MoveXModifier(
					1, rightDeviceOnFace.getX(), activity.getSize("w", -200),
					EaseElasticIn.getInstance()));
			
			arrow.registerEntityModifier(new MoveXModifier(1, arrow.getX(),
					activity.getSize("w", 78), EaseBackOut.getInstance()));
			}
		}
	}
}
