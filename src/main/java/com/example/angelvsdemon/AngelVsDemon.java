/*
 * Runs the game as an AndEngine activity: it builds a 60 fps landscape engine, creates the audio,
 * data and texture managers, and starts on a loading scene. Other code switches screens through
 * setScene, which builds a fresh scene with the managers that screen needs and hands it to the
 * engine. The back key reads the current scene's user data to pick the screen to go back to. Pause
 * and resume save and restore which background music was playing.
 */
package com.example.angelvsdemon;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.example.angelvsdemon.common.Constants;
import com.example.angelvsdemon.common.Utility;
import com.example.angelvsdemon.manager.AudioManager;
import com.example.angelvsdemon.manager.DataManager;
import com.example.angelvsdemon.manager.TextureManager;
import com.example.angelvsdemon.scene.GameOverScene;
import com.example.angelvsdemon.scene.GameScene;
import com.example.angelvsdemon.scene.LevelSelectScene;
import com.example.angelvsdemon.scene.LoadingScene;
import com.example.angelvsdemon.scene.MenuScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class AngelVsDemon extends BaseGameActivity {

	// variables
	private Camera mCamera;
	private Scene mScene;
	private AudioManager audioManager;
	private DataManager dataManager;
	private TextureManager textureManager;
	// Which music was playing when the activity paused, so resume plays only that.
	private boolean gameMusicPlaying;
	private boolean levelSelectMusicPlaying;

	@Override
	public Engine onLoadEngine() {
		// The camera covers a fixed Constants-sized world, and the ratio policy scales it to the
		// device display while keeping its aspect.
		mCamera = new Camera(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(display
						.getWidth(), display.getHeight()), mCamera)
				.setNeedsSound(true).setNeedsMusic(true);
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		// Touch events are handled on the engine's update thread, the same thread that runs the
		// scene and physics updates.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		// Caps the engine at 60 updates per second.
		return new LimitedFPSEngine(engineOptions, 60);
	}

	@Override
	public void onLoadResources() {
		audioManager = new AudioManager(this);
		dataManager = new DataManager(this);
		textureManager = new TextureManager(this);
		// Only the loading texture is loaded here, before the first scene is built.
		textureManager.loadLoadingTexture();
	}

	@Override
	public Scene onLoadScene() {
		mScene = new LoadingScene(textureManager, this);
		return mScene;
	}

	@Override
	public void onLoadComplete() {
	}

	/**
	 * Builds a new scene instance on every call, so returning to a screen starts it afresh. An
	 * unknown constant leaves mScene as it was and sets that same scene on the engine again.
	 */
	public void setScene(int scene) {
		switch (scene) {
		case Constants.MENU_SCENE:
			mScene = new MenuScene(textureManager, audioManager, this);
			break;
		case Constants.LEVEL_SELECT_SCENE:
			mScene = new LevelSelectScene(textureManager, dataManager, this);
			break;
		case Constants.GAME_SCENE:
			mScene = new GameScene(textureManager, audioManager, this);
			break;
		case Constants.GAME_OVER_SCENE:
			mScene = new GameOverScene(textureManager, audioManager,
					dataManager, this);
			break;
		default:
			break;
		}
		getEngine().setScene(mScene);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any other key, or any other action of the back key, returns false.
		boolean value = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			value = true;
			// Relies on the current scene's user data holding its scene constant. Null user data
			// throws, and non-numeric text throws NumberFormatException.
			switch (Integer.parseInt(mScene.getUserData().toString())) {
			case Constants.MENU_SCENE:
				finish();
				setScene(Constants.MENU_SCENE);
				break;
			case Constants.LEVEL_SELECT_SCENE:
				setScene(Constants.MENU_SCENE);
				break;
			case Constants.GAME_SCENE:
				setScene(Constants.LEVEL_SELECT_SCENE);
				break;
			case Constants.GAME_OVER_SCENE:
				setScene(Constants.LEVEL_SELECT_SCENE);
				break;
			}
		}
		return value;
	}

	@Override
	protected void onPause() {
		if (Utility.flagSound) {
			// Playing state is captured before pausing, because after pause both tracks would
			// report not playing.
			gameMusicPlaying = audioManager.gameBgMusic.isPlaying();
			levelSelectMusicPlaying = audioManager.levelSelectBgMusic.isPlaying();
			audioManager.gameBgMusic.pause();
			audioManager.levelSelectBgMusic.pause();
		}
		System.gc();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// audioManager is null until onLoadResources has created it, so music is skipped until
		// then.
		if (audioManager != null) {
			if (Utility.flagSound) {
				if (gameMusicPlaying) {
					audioManager.gameBgMusic.play();
				}
				if (levelSelectMusicPlaying) {
					audioManager.levelSelectBgMusic.play();
				}
			}
		}
		super.onResume();
	}
}
