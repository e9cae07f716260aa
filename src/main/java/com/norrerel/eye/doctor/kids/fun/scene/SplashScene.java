package com.norrerel.eye.doctor.kids.fun.scene;

import com.norrerel.eye.doctor.kids.fun.Game;
import com.norrerel.eye.doctor.kids.fun.manager.SceneManager;
import com.norrerel.eye.doctor.kids.fun.spritetouch.GameSprite;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.scene.Scene;

/**
 * The first scene: the splash picture with particles, until the menu is ready.
 */
public class SplashScene extends Scene {
	private Game activity;
	private GameSprite bg;
	private BatchedSpriteParticleSystem particle;

	public void createResource() {
		activity = Game.getGameInstance();
	}

	public void createScene() {
		actionsOnScene();
		bg();
		particle();
		waitForMenu();
	}

	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
	}

	private void bg() {
		bg = activity.getSimpleSprite(0, 0, 100, 100, activity.getSplashResourceRegion()[0]);
		attachChild(bg);
	}

	private void particle() {
		// Particles live 3 s, fly up to 10 percent of the height and grow from 1 to 3 percent of the
		// width, from the middle of the screen.
		particle = activity.particleSystem(3, 10, 40, 1, 3, activity.getParticleRegion(), -5, 5);
		activity.setParticlePos(activity.getSize("w", 50), activity.getSize("h", 50));
		attachChild(particle);
	}

	/**
	 * The menu is null until loadGameAsset's timer has built the scenes, so the timer keeps firing
	 * every 2 s until it is there, then the splash hands over to it.
	 */
	private void waitForMenu() {
		activity.getEngine().registerUpdateHandler(new TimerHandler(2, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (activity.getMenuScene() == null)
					return;
				activity.getEngine().unregisterUpdateHandler(pTimerHandler);
				getSceneManager().clearCurrentScene(SplashScene.this);
				activity.getMenuScene().createScene();
				getSceneManager().setScene(activity.getMenuScene());
			}
		}));
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}
}
