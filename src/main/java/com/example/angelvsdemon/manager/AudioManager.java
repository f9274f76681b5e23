/*
 * Loads three sound effects and two music tracks from the "sound/" asset folder when it is built,
 * and exposes them as public fields for other code to play. Both music tracks are set to loop.
 */
package com.example.angelvsdemon.manager;

import com.example.angelvsdemon.AngelVsDemon;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class AudioManager {
	public Sound bombExplosionSound;
	public Sound selectSound;
	public Sound shiftSound;
	public Music levelSelectBgMusic;
	public Music gameBgMusic;
	
	public AudioManager(AngelVsDemon angelVsDemon){
		// These base paths are static on the factories, so they must be set before any create call
		// below.
		MusicFactory.setAssetBasePath("sound/");
		SoundFactory.setAssetBasePath("sound/");
		try {
			bombExplosionSound = SoundFactory.createSoundFromAsset(angelVsDemon.getSoundManager(), angelVsDemon, "bombexplosion.ogg");
			selectSound = SoundFactory.createSoundFromAsset(angelVsDemon.getSoundManager(), angelVsDemon, "select.ogg");
			shiftSound = SoundFactory.createSoundFromAsset(angelVsDemon.getSoundManager(), angelVsDemon, "shift.ogg");
			gameBgMusic = MusicFactory.createMusicFromAsset(angelVsDemon.getMusicManager(), angelVsDemon, "gameBgMusic.ogg");
			gameBgMusic.setLooping(true);
			levelSelectBgMusic = MusicFactory.createMusicFromAsset(angelVsDemon.getMusicManager(), angelVsDemon, "levelselectbg.ogg");
			levelSelectBgMusic.setLooping(true);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
