/*
 * Opens level select from the menu after writing a star count straight into the activity's
 * preferences, then checks the stars drawn under each level button, opening a level, the back
 * button and key, the red press tint, and how DataManager seeds and reads per-level stars.
 */
package com.example.angelvsdemon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.example.angelvsdemon.common.Utility;
import com.example.angelvsdemon.manager.DataManager;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

	private GameDriver atLevelSelect(int level, int stars) {
		GameDriver driver = GameDriver.atMenu();
		// commit() saves the stars at once, before the PLAY tap opens level select.
		driver.activity.getPreferences(Context.MODE_PRIVATE).edit().putInt("" + level, stars).commit();
		driver.tap(driver.find("PLAY"));
		return driver;
	}

	/** The star sprites under a button: 16 px sprites in its column, below it. */
	private List<Sprite> starsUnder(GameDriver driver, Sprite button) {
		List<Sprite> stars = new ArrayList<Sprite>();
		for (Sprite sprite : driver.<Sprite>all(Sprite.class)) {
			// A star counts for a button when it is 16 px wide and lies within 96 px right of and
			// 140 px below the button's top-left corner, bounds excluded.
			if (sprite.getWidth() == 16 && sprite.getX() > button.getX() && sprite.getX() < button.getX() + 96
					&& sprite.getY() > button.getY() && sprite.getY() < button.getY() + 140) {
				stars.add(sprite);
			}
		}
		return stars;
	}

	@Test
	public void buttonsShowStarsAndReleasingOnOneOpensItsLevel() {
		GameDriver driver = atLevelSelect(5, 2);
		assertEquals(2, driver.sceneId());
		for (int level = 1; level <= 24; level++) {
			Sprite button = driver.find(level);
			// Only level 5, given 2 stars, shows any; every other level shows none.
			assertEquals(level == 5 ? 2 : 0, starsUnder(driver, button).size());
		}

		driver.tap(driver.find(7));
		assertEquals(7, Utility.levelId);
		assertEquals(3, driver.sceneId());
	}

	@Test
	public void backButtonAndBackKeyOpenTheMenu() {
		GameDriver driver = atLevelSelect(1, 0);
		driver.tap(driver.find("BACK"));
		assertEquals(1, driver.sceneId());

		driver.tap(driver.find("PLAY"));
		assertEquals(2, driver.sceneId());
		driver.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, driver.sceneId());
		assertFalse(driver.activity.isFinishing());
	}

	@Test
	public void pressTintsAButtonRedAndAReleaseOffItRestoresIt() {
		GameDriver driver = atLevelSelect(1, 0);
		Sprite button = driver.find(3);
		driver.touch(MotionEvent.ACTION_DOWN, GameDriver.centerX(button), GameDriver.centerY(button));
		// Pressing tints the button red, which zeroes its green channel.
		assertEquals(0f, button.getGreen(), 0f);

		// Releasing at (1000, 590), away from the button, clears the tint without opening level 3:
		// the scene stays 2 and levelId keeps 1.
		driver.touch(MotionEvent.ACTION_UP, 1000, 590);
		assertEquals(1f, button.getGreen(), 0f);
		assertEquals(2, driver.sceneId());
		assertEquals(1, Utility.levelId);
	}

	@Test
	public void dataManagerSeedsOnlyTheFirstRunAndReadsStarsBack() {
		GameDriver driver = GameDriver.atMenu();
		SharedPreferences preferences = driver.activity.getPreferences(Context.MODE_PRIVATE);
		assertFalse(preferences.getBoolean("PREF_FIRST_RUN", true));
		// After the first run the preferences hold the flag plus one key per level, 25 entries,
		// the last level's key being "24".
		assertEquals(24, preferences.getAll().size() - 1);
		assertTrue(preferences.contains("24"));

		Utility.levelId = 9;
		DataManager dataManager = new DataManager(driver.activity);
		dataManager.setLevelStar(3);
		assertEquals(3, dataManager.getLevelStar());
		int[] expected = new int[24];
		// Level n's stars sit at index n − 1, so levelId 9 fills index 8; a fresh DataManager
		// reads them back from the preferences.
		expected[8] = 3;
		assertArrayEquals(expected, new DataManager(driver.activity).getAllLevelStar());
	}
}
