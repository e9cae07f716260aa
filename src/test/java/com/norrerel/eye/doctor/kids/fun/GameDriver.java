package com.norrerel.eye.doctor.kids.fun;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.norrerel.eye.doctor.kids.fun.manager.SceneManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays Game as a player would: launched through Robolectric, touches sent as MotionEvents to the
 * render view at percentages of the 480x800 camera, game time from the looper's clock.
 */
final class GameDriver {
	final ActivityController<Game> controller;
	final Game game;
	private final View view;

	GameDriver() {
		controller = Robolectric.buildActivity(Game.class).create().start().resume().visible();
		game = controller.get();
		view = game.findViewById(R.id.xmllayoutRenderSurfaceView);
	}

	/** Waits for the splash to hand over to the menu; the scenes are built from a background task. */
	GameDriver atMenu() {
		long deadline = System.currentTimeMillis() + 20000;
		while (game.getMenuScene() == null || scene() != game.getMenuScene()) {
			assertTrue("the menu never showed", System.currentTimeMillis() < deadline);
			waitSeconds(0.1f);
		}
		return this;
	}

	Scene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	void waitSeconds(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	void down(float x, float y) { touch(MotionEvent.ACTION_DOWN, x, y); }
	void move(float x, float y) { touch(MotionEvent.ACTION_MOVE, x, y); }
	void up(float x, float y) { touch(MotionEvent.ACTION_UP, x, y); }

	void tap(float x, float y) {
		down(x, y);
		up(x, y);
	}

	void drag(float fromX, float fromY, float toX, float toY) {
		down(fromX, fromY);
		move(toX, toY);
		up(toX, toY);
	}

	private void touch(int action, float xPercent, float yPercent) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, xPercent / 100 * view.getWidth(), yPercent / 100 * view.getHeight(), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The back key, through Game.onKeyDown as the system hands it on. */
	void back() {
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** The arrow ("Next") once it has slid in. */
	void next() {
		tap(88, 12);
	}

	void play() {
		tap(50, 50);
	}

	/** Holds the water tool's stream on the right eye, then on the left, then lets go. */
	void washEyes() {
		down(18, 93);
		move(83, 61);
		waitSeconds(3.2f);
		move(47, 61);
		waitSeconds(3.2f);
		up(47, 61);
	}

	void treat() {
		washEyes();
		down(46, 90);
		move(75, 64.5f);
		waitSeconds(2.2f);
		move(35, 64.5f);
		waitSeconds(2.2f);
		up(35, 64.5f);
		drag(80, 90, 79, 40);
		tap(77, 38.5f);
		waitSeconds(2.3f);
		drag(80, 90, 42, 37.5f);
		tap(42, 38.5f);
		waitSeconds(3.3f);
	}

	/** Arrow, OK, then per round some wrong taps and the right fruit; ends on the result. */
	void pickFruits(int... wrongTapsPerRound) {
		float[] wrongSlot = { 18, 50, 18 };
		float[] rightSlot = { 50, 18, 82 };
		next();
		waitSeconds(0.6f);
		tap(50, 65);
		waitSeconds(1.5f);
		for (int round = 0; round < 3; round++) {
			for (int i = 0; i < wrongTapsPerRound[round]; i++) {
				tap(wrongSlot[round], 92.5f);
			}
			tap(rightSlot[round], 92.5f);
			waitSeconds(1.6f);
		}
	}

	/** Closes the fruit result and goes on to the eye-sight check. */
	void toEyeSightCheck() {
		tap(52, 63);
		waitSeconds(1.1f);
		next();
		waitSeconds(1.1f);
	}

	/** Both devices onto the eyes, the timer, then the mirror test with three taps a side. */
	void checkEyeSight() {
		drag(20, 40, 9, 85);
		drag(75, 40, 98, 85);
		waitSeconds(4.5f);
		next();
		waitSeconds(1.1f);
		for (int i = 0; i < 3; i++) {
			tap(11.5f, 13.5f);
			tap(87.5f, 13.5f);
		}
		waitSeconds(1.1f);
	}

	/** From the menu to the decoration scene. */
	void toDecoration() {
		play();
		treat();
		pickFruits(0, 0, 0);
		toEyeSightCheck();
		checkEyeSight();
		next();
		waitSeconds(1.5f);
	}

	/** A lens from icon 0, then spectacles from icon 1, then the arrow to the end buttons. */
	void decorate() {
		tap(32.5f, 93);
		waitSeconds(0.5f);
		tap(25.5f, 40);
		tap(67.5f, 93);
		waitSeconds(0.5f);
		tap(24.5f, 37);
		waitSeconds(1.1f);
		next();
		waitSeconds(1.2f);
	}
}
