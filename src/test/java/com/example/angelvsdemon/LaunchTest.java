/*
 * Checks startup: the loading scene comes first with its background loaded and the game background
 * not yet, then the menu replaces it between 1.9 and 2.1 s with the other textures loaded and the
 * level select music playing. field reads private members by reflection for the other test classes
 * too.
 */
package com.example.angelvsdemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.example.angelvsdemon.manager.AudioManager;
import com.example.angelvsdemon.manager.TextureManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the owner's own runtime class, not its superclasses, and
		// throws NoSuchFieldException when the name is absent.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void loadingSceneShowsFirstThenTheMenuWithItsMusic() throws Exception {
		GameDriver driver = new GameDriver();
		TextureManager textures = (TextureManager) field(driver.activity, "textureManager");
		AudioManager audio = (AudioManager) field(driver.activity, "audioManager");
		assertEquals(0, driver.sceneId());
		assertNotNull(textures.loadingBgRegion);
		assertEquals(null, textures.gameBgRegion);

		driver.run(1900);
		assertEquals(0, driver.sceneId());
		assertFalse(audio.levelSelectBgMusic.isPlaying());

		driver.run(200);
		assertEquals(1, driver.sceneId());
		assertNotNull(textures.gameBgRegion);
		assertNotNull(textures.levelSelectBgRegion);
		assertNotNull(textures.menuBgRegion);
		assertNotNull(textures.levelCompleteBgRegion);
		assertEquals(64, textures.circleAngelRegion.getTileWidth());
		assertTrue(audio.levelSelectBgMusic.isPlaying());
	}
}
