package com.norrerel.eye.doctor.kids.fun.manager;

import com.norrerel.eye.doctor.kids.fun.Game;

import org.andengine.entity.scene.Scene;

/**
 * Changes the scene on the engine and remembers it as the current one, which Game.onKeyDown routes
 * the back key on.
 */
public class SceneManager {
	private static final SceneManager instance = new SceneManager();
	private Scene currentScene;

	public static SceneManager getInstance() {
		return instance;
	}

	public void setScene(Scene scene) {
		Game.getGameInstance().getEngine().setScene(scene);
		currentScene = scene;
	}

	public Scene getCurrentScene() {
		return currentScene;
	}

	/**
	 * Empties the scene being left (children, touch areas, modifiers) and the HUD, so createScene
	 * can build it again later.
	 */
	public void clearCurrentScene(Scene scene) {
		scene.clearTouchAreas();
		scene.clearEntityModifiers();
		scene.detachChildren();
		Game.getGameInstance().clearHud();
	}
}
