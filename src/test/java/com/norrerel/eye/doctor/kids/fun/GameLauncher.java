package com.norrerel.eye.doctor.kids.fun;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, with Robolectric as the phone: launches Game (create, start, resume), lets the
 * engine's clock run and prints each scene as it shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
	@Test
	public void start() {
		Game game = Robolectric.buildActivity(Game.class).create().start().resume().visible().get();
		Scene shown = null;
		for (int millis = 0; millis <= 8000; millis += 100) {
			Scene scene = game.getEngine().getScene();
			if (scene != shown) {
				shown = scene;
				System.out.printf("%5.1f s  %s%n", millis / 1000f, scene.getClass().getSimpleName());
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}
}
