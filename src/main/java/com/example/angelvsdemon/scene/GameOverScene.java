/*
 * Builds the end-of-level screen from shared static state in Utility: a win or fail banner chosen
 * by winFlag, stars for a win, and menu, restart and, when a next level exists, play buttons. Each
 * button is tagged with a string user data value that onAreaTouched reads on release to pick the
 * next scene, after queuing clearScene to empty this one on the update thread. With sound on, game
 * music is paused and the level-select music restarted from its start.
 */
package com.example.angelvsdemon.scene;

import com.example.angelvsdemon.AngelVsDemon;
import com.example.angelvsdemon.common.Constants;
import com.example.angelvsdemon.common.Utility;
import com.example.angelvsdemon.manager.AudioManager;
import com.example.angelvsdemon.manager.DataManager;
import com.example.angelvsdemon.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class GameOverScene extends Scene implements IOnAreaTouchListener {

	private final String USERDATA_MAINMENU = "MAINMENU";
	private final String USERDATA_RESTART = "RESTART";
	private final String USERDATA_PLAY = "PLAY";

	private AngelVsDemon angelVsDemon;
	private TextureManager textureManager;
	private DataManager dataManager;

	public GameOverScene(TextureManager textureManager, AudioManager audioManager, DataManager dataManager, AngelVsDemon angelVsDemon) {
		this.angelVsDemon = angelVsDemon;
		this.textureManager = textureManager;
		this.dataManager = dataManager;

		setUserData(Constants.GAME_OVER_SCENE);
		// background
		setBackground(new SpriteBackground(new Sprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, textureManager.levelSelectBgRegion.deepCopy()) {
			@Override
			protected void onInitDraw(final GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));

		if (Utility.flagSound) {
			audioManager.gameBgMusic.pause();
			audioManager.levelSelectBgMusic.seekTo(0);
			audioManager.levelSelectBgMusic.play();
		}
		if (Utility.winFlag) {
			attachChild(new Sprite(512f - textureManager.levelCompleteBgRegion.getWidth() * 0.5f, 120, textureManager.levelCompleteBgRegion.deepCopy()) {
				@Override
				protected void onInitDraw(final GL10 pGL) {
					GLHelper.enableDither(pGL);
					super.onInitDraw(pGL);
				}
			});
			// Stars are only shown, and only saved, on a win.
			addStar();
		} else {
			attachChild(new Sprite(512f - textureManager.levelFailBgRegion.getWidth() * 0.5f, 120, textureManager.levelFailBgRegion.deepCopy()) {
				@Override
				protected void onInitDraw(final GL10 pGL) {
					GLHelper.enableDither(pGL);
					super.onInitDraw(pGL);
				}
			});
		}
		addButton();
		setOnAreaTouchListener(this);
		// Touches go to the frontmost registered area first.
		setOnAreaTouchTraversalFrontToBack();
	}

	/**
	 * Lights stars by how far the swap count exceeds the level's target, indexed with levelId - 1
	 * since levels start at 1. Star i, for i from 3 down to 1, gets tile 1 when the excess is
	 * below i: an excess of 0 or less gives 3 stars, 1 gives 2, 2 gives 1, 3 or more gives none.
	 * The saved count is only raised, so a worse replay keeps the best result.
	 */
	private void addStar() {
		int gainStar = 0;
		final int beatSwap = Utility.countSwap - Utility.TOTAL_SWAP[Utility.levelId - 1];
		float pX = 409.6f;
		float pY = 360f;
		for (int i = 3; i >= 1; i--) {
			AnimatedSprite star = new AnimatedSprite(pX, pY, textureManager.starRegion.deepCopy()) {
				@Override
				protected void onInitDraw(final GL10 pGL) {
					GLHelper.enableDither(pGL);
					super.onInitDraw(pGL);
				}
			};
			attachChild(star);

			if (beatSwap < i) {
				star.setCurrentTileIndex(1);
				gainStar++;
			} else
				star.setCurrentTileIndex(0);
			pX += star.getWidth() * 1.2f;
		}
		if (dataManager.getLevelStar() < gainStar) {
			dataManager.setLevelStar(gainStar);
		}
	}

	private void addButton() {
		// Starts further left when a third, Play, button will follow; level 24 and any loss get
		// only two buttons.
		float pX;
		if (Utility.winFlag && Utility.levelId < 24)
			pX = 378.88f;
		else
			pX = 424.96f;
		float pY = 270f;

		Sprite mainMenuSp = new Sprite(pX, pY, textureManager.mainMenuBtnRegion.deepCopy()) {
			@Override
			protected void onInitDraw(final GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		};
		mainMenuSp.setUserData(USERDATA_MAINMENU);
		registerTouchArea(mainMenuSp);
		attachChild(mainMenuSp);

		pX += mainMenuSp.getWidth() * 1.2f;

		// Restart sits 10 units higher than its neighbours.
		Sprite restartSp = new Sprite(pX, pY - 10, textureManager.restartBtnRegion.deepCopy()) {
			@Override
			protected void onInitDraw(final GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		};
		restartSp.setUserData(USERDATA_RESTART);
		registerTouchArea(restartSp);
		attachChild(restartSp);

		if (Utility.winFlag && Utility.levelId < 24) {
			pX += restartSp.getWidth() * 1.2f;
			Sprite playSp = new Sprite(pX, pY, textureManager.playBtnRegion.deepCopy()) {
				@Override
				protected void onInitDraw(final GL10 pGL) {
					GLHelper.enableDither(pGL);
					super.onInitDraw(pGL);
				}
			};
			playSp.setUserData(USERDATA_PLAY);
			registerTouchArea(playSp);
			attachChild(playSp);
		}
	}

	/**
	 * Press tints the button red and consumes the event; release restores it, queues the clear,
	 * and switches scene by the button's tag, with Play first advancing levelId so the game scene
	 * opens the next level.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pTouchArea instanceof Sprite) {
			Sprite sprite = (Sprite) pTouchArea;
			if (pSceneTouchEvent.isActionDown()) {
				sprite.setColor(1, 0, 0);
				return true;
			} else if (pSceneTouchEvent.isActionUp()) {
				sprite.setColor(1, 1, 1);
				clearScene();
				if (sprite.getUserData().equals(USERDATA_MAINMENU)) {
					angelVsDemon.setScene(Constants.LEVEL_SELECT_SCENE);
				} else if (sprite.getUserData().equals(USERDATA_RESTART)) {
					angelVsDemon.setScene(Constants.GAME_SCENE);
				} else if (sprite.getUserData().equals(USERDATA_PLAY)) {
					Utility.levelId++;
					angelVsDemon.setScene(Constants.GAME_SCENE);
				}
				return true;
			}
		}
		return false;
	}

	private void clearScene() {
		// Entity removal is queued on the update thread rather than done inside the touch
		// callback.
		angelVsDemon.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachChildren();
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();
			}

		});
	}
}
