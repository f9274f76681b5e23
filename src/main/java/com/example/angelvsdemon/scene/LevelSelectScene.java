/*
 * Builds the level picker: a title, 24 level buttons in four rows of six, each with a label, the
 * stars saved for that level and its number, plus a back button. A press tints the touched sprite
 * red and remembers it; release on that sprite clears the scene and opens the menu or the game at
 * the chosen level, while a release caught by the scene touch listener only restores the tint.
 * Levels are numbered from 1 and stored as Integer user data on each button.
 */
package com.example.angelvsdemon.scene;

import android.graphics.Color;

import com.example.angelvsdemon.AngelVsDemon;
import com.example.angelvsdemon.common.Constants;
import com.example.angelvsdemon.common.Utility;
import com.example.angelvsdemon.manager.DataManager;
import com.example.angelvsdemon.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

public class LevelSelectScene extends Scene implements IOnAreaTouchListener, IOnSceneTouchListener {

	private final String USERDATA_BACK = "BACK";

	private AngelVsDemon angelVsDemon;
	private TextureManager textureManager;
	private DataManager dataManager;

	private boolean isSpriteTouch; // whether a sprite is being touched
	/**
	 * Last sprite touched; onSceneTouchEvent resets its tint.
	 */
	private Sprite sprite;

	public LevelSelectScene(TextureManager textureManager, DataManager dataManager, AngelVsDemon angelVsDemon) {
		this.angelVsDemon = angelVsDemon;
		this.textureManager = textureManager;
		this.dataManager = dataManager;

		setUserData(Constants.LEVEL_SELECT_SCENE);
		// background
		Sprite bgSp = new Sprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, textureManager.levelSelectBgRegion.deepCopy()) {
			@Override
			protected void onInitDraw(final GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		};
		setBackground(new SpriteBackground(bgSp));
		TextureRegion selectLevelRegion = textureManager.selectLevelLblRegion;
		// Title scaled to 0.8 and centred on x = 512 by subtracting half its scaled width.
		attachChild(new Sprite(512f - selectLevelRegion.getWidth() * 0.8f * 0.5f, 10, selectLevelRegion.getWidth() * 0.8f, selectLevelRegion.getHeight() * 0.8f, selectLevelRegion.deepCopy()) {
			@Override
			protected void onInitDraw(final GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		});
		attachButton();

		setOnAreaTouchListener(this);
		setOnSceneTouchListener(this);
		setOnAreaTouchTraversalFrontToBack();
	}

	/**
	 * count runs 1 to 24 and both tags each button and indexes star, so getAllLevelStar must
	 * return at least 24 entries. Columns advance two scaled widths and rows 1.4 scaled heights: a
	 * 100 by 100 button puts columns 160 apart and rows 112 apart.
	 */
	private void attachButton() {
		final float ANGELBTN_START_X = 150f;
		final float ANGELBTN_START_Y = 120f;
		final float SCALE = 0.8f;

		float pX = ANGELBTN_START_X;
		float pY = ANGELBTN_START_Y;
		int count = 1;
		int[] star = dataManager.getAllLevelStar();
		// The font is loaded once per build and shared by all 24 number labels.
		Font mFont = Utility.loadFont(32, Color.rgb(205, 133, 63), angelVsDemon);

		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 6; j++) {
				Sprite angelBtnSp = new Sprite(pX, pY, textureManager.angelBtnRegion.deepCopy()) {
					@Override
					protected void onInitDraw(final GL10 pGL) {
						GLHelper.enableDither(pGL);
						super.onInitDraw(pGL);
					}
				};
				angelBtnSp.setScale(SCALE);
				angelBtnSp.setUserData(count);

				registerTouchArea(angelBtnSp);
				attachChild(angelBtnSp);

				// The label is centred under the button using unscaled widths and placed just
				// below its scaled height.
				Sprite brickLblSp = new Sprite(pX + angelBtnSp.getWidth() * 0.5f - textureManager.brickLblRegion.getWidth() * 0.5f, pY + angelBtnSp.getHeightScaled(), textureManager.brickLblRegion.deepCopy()) {
					@Override
					protected void onInitDraw(final GL10 pGL) {
						GLHelper.enableDither(pGL);
						super.onInitDraw(pGL);
					}
				};
				brickLblSp.setScale(SCALE);

				attachChild(brickLblSp);

				float start = brickLblSp.getX();
				// One star sprite per saved star, the first 15 right of the label's left edge and
				// each next one 1.2 star widths on.
				for (int k = 0; k < star[count - 1]; k++) {
					Sprite starSprite = new Sprite(15 + start, brickLblSp.getY() + 10, textureManager.starSingleRegion.deepCopy()) {

						@Override
						protected void onInitDraw(final GL10 pGL) {
							GLHelper.enableDither(pGL);
							super.onInitDraw(pGL);
						}
					};
					attachChild(starSprite);
					start += textureManager.starSingleRegion.getWidth() * 1.2f;
				}

				// number
				if (count < 10) {
					attachChild(new Text(pX + 30, pY + 45, mFont, "" + count) {
						@Override
						protected void onInitDraw(final GL10 pGL) {
							GLHelper.enableDither(pGL);
							super.onInitDraw(pGL);
						}
					});
				} else {
					attachChild(new Text(pX + 20, pY + 45, mFont, "" + count) {
						@Override
						protected void onInitDraw(final GL10 pGL) {
							GLHelper.enableDither(pGL);
							super.onInitDraw(pGL);
						}
					});
				}

				pX += angelBtnSp.getWidthScaled() * 2;
				count++;
			}
			pX = ANGELBTN_START_X;
			pY += textureManager.angelBtnRegion.getHeight() * 1.4f * SCALE;
		}
		Sprite backSp = new Sprite(10, 10, textureManager.backBtnRegion.deepCopy()) {

			@Override
			protected void onInitDraw(final GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		};
		backSp.setUserData(USERDATA_BACK);
		registerTouchArea(backSp);
		attachChild(backSp);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pTouchArea instanceof Sprite) {
			sprite = (Sprite) pTouchArea;
			if (pSceneTouchEvent.isActionDown()) {
				sprite.setColor(1, 0, 0);
				isSpriteTouch = true;
				return true;
			} else if (pSceneTouchEvent.isActionUp()) {
				sprite.setColor(1, 1, 1);
				clearScene();
				if (sprite.getUserData().equals(USERDATA_BACK)) {
					angelVsDemon.setScene(Constants.MENU_SCENE);
				}

				else {
					// Level buttons carry an Integer, so parsing its string gives the level
					// number; the back button's String tag is matched first.
					Utility.levelId = Integer.parseInt(sprite.getUserData().toString());
					angelVsDemon.setScene(Constants.GAME_SCENE);
				}
				return true;
			}
		}
		return false;
	}

	private void clearScene() {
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

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
		// The scene listener sees touches no area consumed, such as a release over empty space; it
		// restores the tint and clears the flag so a later stray touch does nothing.
		if (isSpriteTouch) {
			sprite.setColor(1, 1, 1);
			isSpriteTouch = false;
			return true;
		}
		return false;
	}
}
