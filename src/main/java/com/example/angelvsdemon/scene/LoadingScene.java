/*
 * Shows the loading background and, two seconds after the scene starts updating, loads the game,
 * level-select, menu and game-over textures and switches to the menu scene. The timer callback
 * runs these loads synchronously on the update thread, and removes its own handler afterwards so
 * it fires once.
 */
package com.example.angelvsdemon.scene;

import android.content.Context;
import android.os.AsyncTask;

import com.example.angelvsdemon.AngelVsDemon;
import com.example.angelvsdemon.common.Constants;
import com.example.angelvsdemon.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.util.GLHelper;

public class LoadingScene extends Scene {

	private AngelVsDemon angelVsDemon;
	private TextureManager textureManager;

	public LoadingScene(final TextureManager textureManager, final AngelVsDemon angelVsDemon) {
		this.angelVsDemon = angelVsDemon;
		this.textureManager = textureManager;
		
		setUserData(Constants.LOADING_SCENE);
		// create background
		Sprite backgroundSprite = new Sprite(0, 0, textureManager.loadingBgRegion.deepCopy()) {
			@Override
			protected void onInitDraw(final GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		};
		setBackground(new SpriteBackground(backgroundSprite));

		// The two-second delay keeps the loading background on screen before the loads start.
		registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// load all textures, then switch to the menu scene
				textureManager.loadGameTexture();
				textureManager.loadLevelSelectTexture();
				textureManager.loadMenuTexture();
				textureManager.loadGameOverTexture();
				// All four texture sets are loaded before the menu scene is requested.
				angelVsDemon.setScene(Constants.MENU_SCENE);
				unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	/*
	 * asynctask loading the textures in the background
	 */
	private class AsyncTaskLoader extends AsyncTask<Context, Void, Boolean> {

		@Override
		protected void onPostExecute(Boolean result) {
			// loading finished, switch to the menu scene
			angelVsDemon.setScene(Constants.MENU_SCENE);
			super.onPostExecute(result);
		}

		@Override
		protected Boolean doInBackground(Context... params) {
			textureManager.loadGameTexture();
			textureManager.loadLevelSelectTexture();
			textureManager.loadMenuTexture();
			textureManager.loadGameOverTexture();
			return true;
		}
	}
}
