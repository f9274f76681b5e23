package org.anddev.andengine.audio.sound;

/**
 * Stand-in for the engine's sound manager; there is no audio device here.
 */
public class SoundManager {
}
