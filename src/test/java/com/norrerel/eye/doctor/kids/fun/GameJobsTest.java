/*
 * Robolectric tests that each launch Game fresh and play it through GameDriver, then check the
 * outcome through the scene manager, the engine, shared preferences, sprite fields read by
 * reflection, toasts and started intents. Tests that go past the menu replay the earlier stages
 * first, so a break early in the flow also fails the tests that pass through it. Taps are given as
 * percentages of the screen, and waits advance the main looper's clock so timed animations can
 * finish.
 */
package com.norrerel.eye.doctor.kids.fun;

import static com.norrerel.eye.doctor.kids.fun.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.norrerel.eye.doctor.kids.fun.scene.SplashScene;
import com.norrerel.eye.doctor.kids.fun.spritetouch.GameAnimatedSprite;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** One test a job, each played from the start as a player would. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

	/**
	 * -1 as the default tells a never-written preference apart from the 0 the game writes for
	 * sound on.
	 */
	private static int soundInfo(GameDriver driver) {
		return driver.game.getSharedPreferences().getInt("soundInfo", -1);
	}

	/**
	 * Reads the named GameAnimatedSprite field of a scene by reflection and returns the tile it
	 * shows.
	 */
	private static int frame(Object scene, String sprite) {
		return GameDriver.<GameAnimatedSprite>field(scene, sprite).getCurrentTileIndex();
	}

	@Test
	public void startShowsTheSplashThenTheMenuWithTheThemePlaying() {
		GameDriver driver = new GameDriver();
		// Right after launch the splash is up; the menu only comes once the background loading and
		// the splash's timer have run.
		assertTrue(driver.game.getEngine().getScene() instanceof SplashScene);
		driver.atMenu();
		assertSame(driver.game.getMenuScene(), driver.game.getEngine().getScene());
		// Music 0 is the theme that the sound button pauses and plays.
		assertTrue(driver.game.getMusic()[0].isPlaying());
	}

	@Test
	public void menuPlaysAndSwitchesTheSound() {
		GameDriver driver = new GameDriver().atMenu();
		// (50, 65) lies inside the sound button; from the default state the first tap turns sound
		// off, so soundInfo becomes 1, the theme pauses and the button shows frame 3.
		driver.tap(50, 65);
		assertEquals(1, soundInfo(driver));
		assertFalse(driver.game.getMusic()[0].isPlaying());
		assertEquals(3, frame(driver.game.getMenuScene(), "soundButton"));
		driver.tap(50, 65);
		assertEquals(0, soundInfo(driver));
		assertTrue(driver.game.getMusic()[0].isPlaying());
		driver.play();
		// Both the manager's record and the engine's scene are checked, since setScene sets both.
		assertSame(driver.game.getGameScene(), driver.scene());
		assertSame(driver.game.getGameScene(), driver.game.getEngine().getScene());
	}

	@Test
	public void treatmentWashesWipesAndDropsThenTheArrowComes() {
		GameDriver driver = new GameDriver().atMenu();
		driver.play();
		driver.treat();
		// The arrow reaching the x that getSize gives for 78 is taken as proof that washing,
		// wiping and the drops all finished.
		GameAnimatedSprite arrow = field(driver.game.getGameScene(), "arrow");
		assertEquals(driver.game.getSize("w", 78), arrow.getX(), 0.01f);
	}

	@Test
	public void washingOneEyeOnlyLeavesTheTissueUntouchable() {
		GameDriver driver = new GameDriver().atMenu();
		driver.play();
		driver.down(18, 93);
		driver.move(83, 61);
		driver.waitSeconds(3.2f);
		// Only the right eye is washed before the finger lifts, so the tissue drag after it must
		// do nothing: the tissue stays hidden at its starting x.
		driver.up(83, 61);
		driver.drag(46, 90, 75, 64.5f);
		GameAnimatedSprite tissue = field(driver.game.getGameScene(), "tissue");
		assertFalse(tissue.isVisible());
		assertEquals(driver.game.getSize("w", 40), tissue.getX(), 0.01f);
	}

	@Test
	public void fruitResultFollowsTheWrongTaps() {
		// Each row gives the wrong taps for the three rounds; more misses give a lower result
		// frame: 0 misses 81, 2 misses 80, 4 misses 79.
		int[][] wrongTaps = { { 0, 0, 0 }, { 2, 0, 0 }, { 1, 2, 1 } };
		int[] resultFrame = { 81, 80, 79 };
		for (int run = 0; run < wrongTaps.length; run++) {
			GameDriver driver = new GameDriver().atMenu();
			driver.play();
			driver.treat();
			driver.pickFruits(wrongTaps[run]);
			assertEquals(resultFrame[run], frame(driver.game.getGameScene(), "blindMsg"));
			// Only the first run goes on, to check that the result leads into the eye-sight check.
			if (run == 0) {
				driver.toEyeSightCheck();
				assertSame(driver.game.getEyeSightChkScene(), driver.scene());
			}
		}
	}

	@Test
	public void eyeSightCheckRunsTheTimerAndTheMirrorTest() {
		GameDriver driver = new GameDriver().atMenu();
		driver.play();
		driver.treat();
		driver.pickFruits(0, 0, 0);
		driver.toEyeSightCheck();
		Object scene = driver.game.getEyeSightChkScene();
		// Dropped away from its eye, the left device stays where it is and can be taken again.
		driver.drag(20, 40, 10, 30);
		GameAnimatedSprite leftDevice = field(scene, "leftDevice");
		assertEquals(driver.game.getSize("w", 3), leftDevice.getX(), 0.01f);
		assertFalse(GameDriver.<GameAnimatedSprite>field(scene, "leftDeviceOnFace").isVisible());
		driver.drag(10, 30, 9, 85);
		assertTrue(GameDriver.<GameAnimatedSprite>field(scene, "leftDeviceOnFace").isVisible());
		driver.drag(75, 40, 98, 85);
		// 1.1 s after both devices are placed, the timer is expected at the y for getSize("h", 7);
		// 3.4 s later the arrow is expected in place.
		driver.waitSeconds(1.1f);
		assertEquals(driver.game.getSize("h", 7), GameDriver.<GameAnimatedSprite>field(scene, "timer").getY(), 0.01f);
		driver.waitSeconds(3.4f);
		assertEquals(driver.game.getSize("w", 78), GameDriver.<GameAnimatedSprite>field(scene, "arrow").getX(), 0.01f);
		driver.next();
		driver.waitSeconds(1.1f);
		for (int i = 0; i < 3; i++) {
			driver.tap(11.5f, 13.5f);
			driver.tap(87.5f, 13.5f);
		}
		driver.waitSeconds(1.1f);
		// Three taps a side complete the mirror test, leaving the clear board fully opaque and a
		// result from frame 82 to 84; the exact frame is not fixed.
		assertEquals(1f, GameDriver.<GameAnimatedSprite>field(scene, "eyeSightBoardClear").getAlpha(), 0f);
		int result = frame(scene, "finalResult");
		assertTrue("result frame " + result, result >= 82 && result <= 84);
		driver.next();
		assertSame(driver.game.getDecorationScene(), driver.scene());
	}

	@Test
	public void decorationDressesTheBabyThenSavesSharesAndLinks() {
		GameDriver driver = new GameDriver().atMenu();
		driver.toDecoration();
		Object scene = driver.game.getDecorationScene();
		driver.decorate();
		assertTrue(GameDriver.<GameAnimatedSprite>field(scene, "leftLens").isVisible());
		assertEquals(35, frame(scene, "leftLens"));
		assertTrue(GameDriver.<GameAnimatedSprite>field(scene, "spectacle").isVisible());
		assertEquals(46, frame(scene, "spectacle"));
		assertEquals(4, frame(scene, "baby"));

		// The picture goes under external storage in GameFun and must not exist before the first
		// save.
		File picture = new File(Environment.getExternalStorageDirectory(), "GameFun/EyeDoctorGame.png");
		assertFalse(picture.exists());
		// (50, 94) is the save button: the first tap writes the file with one toast, and a second
		// tap shows a different toast for an already saved picture.
		driver.tap(50, 94);
		driver.waitSeconds(0.1f);
		assertTrue(picture.isFile());
		assertEquals("Picture is saved in directry GameFun", ShadowToast.getTextOfLatestToast());
		driver.tap(50, 94);
		driver.waitSeconds(0.1f);
		assertEquals("Pic has been saved in directory GameFun", ShadowToast.getTextOfLatestToast());

		// (80, 94) shares the saved file: a chooser wrapping an ACTION_SEND of the PNG's file URI.
		driver.tap(80, 94);
		driver.waitSeconds(0.1f);
		Intent chooser = shadowOf(driver.game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// (20, 94) starts an ACTION_VIEW of a market: URI.
		driver.tap(20, 94);
		Intent market = shadowOf(driver.game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market", market.getData().getScheme());
	}

	@Test
	public void saveAfterAFailedCaptureCapturesAgain() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "GameFun");
		// A plain file named GameFun stands where the folder would go, so the first save fails;
		// once it is swapped for a real folder, the second tap must capture and write again and
		// show the first-save toast.
		assertTrue(folder.createNewFile());
		GameDriver driver = new GameDriver().atMenu();
		driver.toDecoration();
		driver.decorate();
		driver.tap(50, 94);
		driver.waitSeconds(0.1f);
		assertTrue(folder.delete() && folder.mkdir());
		driver.tap(50, 94);
		driver.waitSeconds(0.1f);
		assertTrue(new File(folder, "EyeDoctorGame.png").isFile());
		assertEquals("Picture is saved in directry GameFun", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Shared across scenes: the dialog is read from the current scene's own fields, so each scene
	 * checked has to name them dialog and transImgnew. (70, 52.5) is where the No button lies.
	 */
	private static void backOpensTheDialogAndNoClosesIt(GameDriver driver) {
		Object scene = driver.scene();
		driver.back();
		driver.waitSeconds(0.5f);
		assertEquals(1f, GameDriver.<GameAnimatedSprite>field(scene, "dialog").getScaleX(), 0f);
		driver.tap(70, 52.5f);
		assertEquals(0f, GameDriver.<GameAnimatedSprite>field(scene, "dialog").getScaleX(), 0f);
		assertEquals(0f, GameDriver.<GameAnimatedSprite>field(scene, "transImgnew").getScaleX(), 0f);
	}

	@Test
	public void backShowsEachScenesDialog() {
		GameDriver driver = new GameDriver().atMenu();
		backOpensTheDialogAndNoClosesIt(driver);
		driver.play();
		backOpensTheDialogAndNoClosesIt(driver);
		driver.treat();
		driver.pickFruits(0, 0, 0);
		driver.toEyeSightCheck();
		backOpensTheDialogAndNoClosesIt(driver);
		driver.checkEyeSight();
		driver.next();
		driver.waitSeconds(1.5f);
		backOpensTheDialogAndNoClosesIt(driver);
		// The last back opens the decoration dialog, and (29, 52.5) presses Yes, which there
		// returns to the menu.
		driver.back();
		driver.waitSeconds(0.5f);
		driver.tap(29, 52.5f);
		assertSame(driver.game.getMenuScene(), driver.scene());
		// Leaving empties the HUD that held the decoration's item containers.
		GameAnimatedSprite[] itemContainer = field(driver.game.getDecorationScene(), "itemContainer");
		assertFalse(itemContainer[0].hasParent());
	}

	@Test
	public void sceneLeftAndBuiltAgainPlaysAgain() {
		// After leaving from the decoration scene, play builds the game scene again, and washing
		// must still carry the water tool to the x for getSize("w", 200).
		GameDriver driver = new GameDriver().atMenu();
		driver.toDecoration();
		driver.back();
		driver.waitSeconds(0.5f);
		driver.tap(29, 52.5f);
		driver.play();
		assertSame(driver.game.getGameScene(), driver.scene());
		driver.washEyes();
		GameAnimatedSprite waterTool = field(driver.game.getGameScene(), "waterTool");
		assertEquals(driver.game.getSize("w", 200), waterTool.getX(), 0.01f);
	}

	@Test
	public void pauseStopsTheThemeAndResumePlaysItUnlessSoundIsOff() {
		// pause and resume run the activity lifecycle; once the sound button has turned sound off,
		// resume must leave the theme paused.
		GameDriver driver = new GameDriver().atMenu();
		driver.controller.pause();
		assertFalse(driver.game.getMusic()[0].isPlaying());
		driver.controller.resume();
		assertTrue(driver.game.getMusic()[0].isPlaying());
		driver.tap(50, 65);
		driver.controller.pause();
		driver.controller.resume();
		assertFalse(driver.game.getMusic()[0].isPlaying());
	}
}
