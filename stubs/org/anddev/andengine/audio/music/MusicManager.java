package org.anddev.andengine.audio.music;

/**
 * Stand-in for the engine's music manager; there is no audio device here.
 */
public class MusicManager {
}
