/*
 * Checks the menu scene: the sound button toggles Utility.flagSound and the level select music, a
 * press on PLAY acts only when released, and the back key finishes the activity.
 */
package com.example.angelvsdemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.example.angelvsdemon.common.Utility;
import com.example.angelvsdemon.manager.AudioManager;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void soundButtonTurnsSoundOffAndOn() throws Exception {
		GameDriver driver = GameDriver.atMenu();
		AudioManager audio = (AudioManager) LaunchTest.field(driver.activity, "audioManager");
		AnimatedSprite sound = driver.find("SOUND");
		// The sound button shows tile 1 while sound is on and tile 0 while it is off.
		assertEquals(1, sound.getCurrentTileIndex());

		driver.tap(sound);
		assertFalse(Utility.flagSound);
		assertFalse(audio.levelSelectBgMusic.isPlaying());
		assertEquals(0, sound.getCurrentTileIndex());

		driver.tap(sound);
		assertTrue(Utility.flagSound);
		assertTrue(audio.levelSelectBgMusic.isPlaying());
		assertEquals(1, sound.getCurrentTileIndex());
	}

	@Test
	public void releasingOnPlayOpensLevelSelect() {
		GameDriver driver = GameDriver.atMenu();
		Sprite play = driver.find("PLAY");
		driver.touch(MotionEvent.ACTION_DOWN, GameDriver.centerX(play), GameDriver.centerY(play));
		// The press alone leaves the menu, scene 1; only the release opens level select, scene 2.
		assertEquals(1, driver.sceneId());
		driver.touch(MotionEvent.ACTION_UP, GameDriver.centerX(play), GameDriver.centerY(play));
		assertEquals(2, driver.sceneId());
	}

	@Test
	public void backKeyClosesTheMenu() {
		GameDriver driver = GameDriver.atMenu();
		driver.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back at the menu finishes the activity, unlike back at level select, which returns here.
		assertTrue(driver.activity.isFinishing());
	}
}
