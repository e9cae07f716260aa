/*
 * Builds the menu from one four-frame sheet and routes its buttons' touches by the name each
 * sprite is given. createResource must run before createScene, since it fetches the shared regions
 * from Game and loads the sheet. createScene resets the scene, then lays out the background, the
 * play and sound buttons and a hidden exit dialog, each button handing its touches back to
 * identifyClickButton. The sound choice lives in shared preferences under soundInfo, which is read
 * again whenever the button frame or the click sound is decided.
 */
package com.norrerel.eye.doctor.kids.fun.scene;

import com.norrerel.eye.doctor.kids.fun.Game;
import com.norrerel.eye.doctor.kids.fun.interfaces.SpriteClickHandler;
import com.norrerel.eye.doctor.kids.fun.manager.ResourcesManager;
import com.norrerel.eye.doctor.kids.fun.manager.SceneManager;
import com.norrerel.eye.doctor.kids.fun.spritetouch.GameAnimatedSprite;
import com.norrerel.eye.doctor.kids.fun.spritetouch.GameSprite;

import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The menu: play starts the treatment, the sound button turns sound off and on, back shows the exit
 * dialog.
 */
public class MenuScene extends Scene implements SpriteClickHandler {
	/**
	 * Set in createResource; every other method reaches Game through it.
	 */
	private Game activity;
	private TiledTextureRegion menuScreenRegion, transImgRegionnew, dialogRegion;
	private GameAnimatedSprite bg, playButton, soundButton, transImgnew, dialog, yesButton, noButton;

	/**
	 * new int[1] holds a single 0, so getAnimatedRegion takes the sheet's frames from id 0 onward.
	 */
	public void createResource() {
		activity = Game.getGameInstance();
		transImgRegionnew = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();
		// Frames: 0 background, 1 play, 2 sound on, 3 sound off.
		menuScreenRegion = getResourceManager().getAnimatedRegion("gfx/menu_screen/", "menu_screen.xml", new int[1], 4);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	/**
	 * dialog comes last so it lies on top.
	 */
	public void createScene() {
		actionsOnScene();
		bg();
		playButton();
		soundButton();
		dialog();
	}

	private void playButton() {
		playButton = activity.getAnimatedSprite(30, 45, 40, 10, menuScreenRegion);
		performActionsOnSprite(playButton, "playButton");
		registerTouchArea(playButton);
		// A one-frame animation with a 1 ms duration pins the sprite to tile 1; the same pattern
		// sets every still frame in this scene.
		playButton.animate(new long[]{1}, new int[]{1});
	}

	private void soundButton() {
		soundButton = activity.getAnimatedSprite(30, 60, 40, 10, menuScreenRegion);
		performActionsOnSprite(soundButton, "soundButton");
		registerTouchArea(soundButton);
		// The starting frame follows the saved preference, so the icon matches the sound state
		// each time the menu is rebuilt.
		soundButton.animate(new long[]{1}, new int[]{soundFrame()});
	}

	/** soundInfo 1 means sound is off. */
	private int soundFrame() {
		// A missing soundInfo reads as 0, so sound counts as on until the button is pressed: 1
		// gives frame 3, any other value frame 2.
		return activity.getSharedPreferences().getInt("soundInfo", 0) == 1 ? 3 : 2;
	}

	public void appearDialog() {
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);

		// Scale 1 shows the full-screen shield; the dialog then grows from 0 to 1 while turning
		// two full turns (720 degrees) in 0.4 s.
		transImgnew.setScale(1);
		// Clearing first stops a grow or spin still running from an earlier call, so only one
		// animation drives the scale.
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0, 720)));
	}

	private void dialog() {
		transImgnew = activity.getAnimatedSprite(0, 0, 100, 100, transImgRegionnew);
		performActionsOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[]{1}, new int[]{0});
		transImgnew.setScale(0);

		dialog = activity.getAnimatedSprite(5, 30, 90, 40, dialogRegion);
		// The dialog is a child of the shield and the buttons children of the dialog, so scaling a
		// parent hides or shows all it holds, and child positions are relative to the parent.
		transImgnew.attachChild(dialog);
		dialog.animate(new long[]{1}, new int[]{2});
		dialog.setScale(0);

		yesButton = activity.getAnimatedSprite(9, 19, 30, 7, dialogRegion);
		dialog.attachChild(yesButton);
		// Already attached to dialog, so performActionsOnSprite sees a parent and does not attach
		// it to the scene.
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[]{1}, new int[]{3});

		noButton = activity.getAnimatedSprite(50, 19, 30, 7, dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[]{1}, new int[]{0});
	}

	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		// Front-to-back traversal tries the most recently registered touch areas first.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		// Binding on down and move sends the later moves and the up to the area that took the
		// down, even if the finger leaves it.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void performActionsOnSprite(GameAnimatedSprite sprite, String distinguesh) {
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		if (!sprite.hasParent())
			attachChild(sprite);
	}

	private void bg() {
		bg = activity.getAnimatedSprite(0, 0, 100, 100, menuScreenRegion);
		// bg gets no name, handler or touch area, so it only draws.
		attachChild(bg);
		bg.animate(new long[]{1}, new int[]{0});
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	@Override
	public void identifyClickButton(TouchEvent event, String string) {
		// The click sound plays unless soundInfo is 1.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			// Sound 0 plays at 30 percent volume.
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}

		if (string.equals("yesButton")) {
			// Ends the whole process.
			System.exit(0);
		} else if (string.equals("noButton")) {
			// Hiding mirrors appearDialog: both scales go to 0 and any unfinished grow is removed,
			// so it cannot bring the dialog back.
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		} else if (string.equals("playButton")) {
			// The menu is emptied, then the game scene is built and shown; createScene runs on
			// every tap of play, because leaving a scene empties it.
			getSceneManager().clearCurrentScene(this);
			activity.getGameScene().createScene();
			getSceneManager().setScene(activity.getGameScene());
		} else if (string.equals("soundButton")) {
			// Switches soundInfo between 0 (on) and 1 (off), and the theme with it.
			if (activity.getSharedPreferences().getInt("soundInfo", 0) == 1) {
				activity.getEditor().putInt("soundInfo", 0);
				activity.getMusic()[0].play();
			} else {
				activity.getEditor().putInt("soundInfo", 1);
				activity.getMusic()[0].pause();
			}
			// putInt only takes effect at commit, so the frame is read back after it and shows the
			// new value.
			activity.getEditor().commit();
			soundButton.animate(new long[]{1}, new int[]{soundFrame()});
		}
	}

	/**
	 * The menu acts only on touches going down; up and move are ignored.
	 */
	@Override
	public void stopDesireFunction(String string) {}

	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite sprite, String string) {}

	@Override
	public void moveParticularSprite(TouchEvent event, GameAnimatedSprite sprite, String string) {}
}
