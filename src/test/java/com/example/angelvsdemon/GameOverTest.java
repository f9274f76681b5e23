/*
 * Ends levels by play or by jumping straight to scene 4 with gameOver, then checks stars shown and
 * kept in the activity's preferences, the game over buttons, the back key and the music on pause
 * and resume.
 */
package com.example.angelvsdemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;

import com.example.angelvsdemon.common.Utility;
import com.example.angelvsdemon.manager.AudioManager;
import com.example.angelvsdemon.object.Ice;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	private static int litStars(GameDriver driver) {
		int lit = 0;
		for (AnimatedSprite star : driver.<AnimatedSprite>all(AnimatedSprite.class)) {
			// The sum of tile indices is read as the lit-star count, a lit star being on tile 1
			// and an unlit one on 0.
			lit += star.getCurrentTileIndex();
		}
		return lit;
	}

	private static int storedStars(GameDriver driver, int level) {
		// Stars are kept under the level number as a string key; -1 means none stored.
		return driver.activity.getPreferences(Context.MODE_PRIVATE).getInt("" + level, -1);
	}

	/** Shows game over as a level's end does, after the given swaps. */
	private static void gameOver(GameDriver driver, int level, boolean win, int swaps) {
		// Sets the statics the game over scene reads, then opens scene 4 directly instead of
		// playing the level.
		Utility.levelId = level;
		Utility.winFlag = win;
		Utility.countSwap = swaps;
		driver.activity.setScene(4);
	}

	@Test
	public void wonLevelShowsStarsKeepsThemAndOffersTheNextLevel() {
		GameDriver driver = GameDriver.atLevel(2);
		driver.tap(driver.<Ice>find(Ice.class));
		driver.run(3000);
		assertEquals(4, driver.sceneId());
		assertEquals(3, driver.all(AnimatedSprite.class).size());
		assertEquals(3, litStars(driver));
		assertEquals(3, storedStars(driver, 2));

		driver.tap(driver.<RectangularShape>find("PLAY"));
		assertEquals(3, driver.sceneId());
		assertEquals(3, Utility.levelId);
		driver.activity.setScene(2);
		driver.run(40);
		// Level select shows the three stars now kept for level 2.
		int shown = 0;
		for (RectangularShape sprite : driver.<RectangularShape>all(Sprite.class)) {
			shown += sprite.getWidth() == 16 ? 1 : 0;
		}
		assertEquals(3, shown);
	}

	@Test
	public void lostLevelShowsNoStarsAndNoNextButton() {
		GameDriver driver = GameDriver.atLevel(1);
		driver.tap(driver.<Ice>find(Ice.class));
		driver.run(3000);
		assertEquals(4, driver.sceneId());
		assertEquals(0, driver.all(AnimatedSprite.class).size());
		assertNull(driver.find("PLAY"));
		// Reading 0 rather than the -1 of a missing key shows level 1 holds a stored 0 after the
		// loss.
		assertEquals(0, storedStars(driver, 1));

		driver.tap(driver.<RectangularShape>find("RESTART"));
		assertEquals(3, driver.sceneId());
		assertEquals(1, Utility.levelId);
		gameOver(driver, 1, false, 0);
		// MAINMENU leads to level select, scene 2, not the menu, scene 1.
		driver.tap(driver.<RectangularShape>find("MAINMENU"));
		assertEquals(2, driver.sceneId());
	}

	@Test
	public void starsFallWithSwapsBeyondTheTotalAndOnlyTheBestIsKept() {
		GameDriver driver = GameDriver.atMenu();
		// Level 4 allows 3 swaps.
		int[][] swapsToStars = { { 2, 3 }, { 3, 3 }, { 4, 2 }, { 5, 1 }, { 6, 0 }, { 9, 0 } };
		for (int[] swapsAndStars : swapsToStars) {
			gameOver(driver, 4, true, swapsAndStars[0]);
			assertEquals("swaps " + swapsAndStars[0], swapsAndStars[1], litStars(driver));
		}
		// The 3 stars from the first rounds stay stored though later rounds earned fewer.
		assertEquals(3, storedStars(driver, 4));

		// Level 5 fits a total of 2 swaps: 4 swaps store 1 star, 3 raise it to 2, and 5, worth 0,
		// leave the kept 2.
		gameOver(driver, 5, true, 4);
		assertEquals(1, storedStars(driver, 5));
		gameOver(driver, 5, true, 3);
		assertEquals(2, storedStars(driver, 5));
		gameOver(driver, 5, true, 5);
		assertEquals(2, storedStars(driver, 5));
	}

	@Test
	public void noNextButtonAfterTheLastLevel() {
		GameDriver driver = GameDriver.atMenu();
		// Level 24 is the last, so its game over has no PLAY button but still lights all 3 stars
		// for 0 swaps.
		gameOver(driver, 23, true, 0);
		assertNotNull(driver.find("PLAY"));
		gameOver(driver, 24, true, 0);
		assertNull(driver.find("PLAY"));
		assertEquals(3, litStars(driver));
	}

	@Test
	public void backKeyInGameAndGameOverOpensLevelSelect() {
		GameDriver driver = GameDriver.atLevel(1);
		driver.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(2, driver.sceneId());
		gameOver(driver, 1, false, 0);
		driver.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(2, driver.sceneId());
	}

	@Test
	public void pauseStopsTheMusicAndResumePlaysWhatWasPlaying() throws Exception {
		GameDriver driver = GameDriver.atLevel(1);
		// gameBgMusic plays during a level; pausing stops both tracks and resuming starts only the
		// one that was playing.
		AudioManager audio = (AudioManager) LaunchTest.field(driver.activity, "audioManager");
		assertTrue(audio.gameBgMusic.isPlaying());
		driver.controller.pause();
		assertFalse(audio.gameBgMusic.isPlaying());
		assertFalse(audio.levelSelectBgMusic.isPlaying());
		driver.controller.resume();
		assertTrue(audio.gameBgMusic.isPlaying());
		assertFalse(audio.levelSelectBgMusic.isPlaying());
	}
}
