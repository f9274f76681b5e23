/*
 * Builds the main menu: a background, a centered play button and a sound on/off toggle, each
 * registered as a touch area and tagged with a user-data string that onAreaTouched checks to tell
 * them apart. Pressing play scales the button, and on release it queues clearScene and asks the
 * activity to show the level select scene. The toggle flips the shared Utility.flagSound and
 * pauses or restarts the level select music.
 */
package com.example.angelvsdemon.scene;

import com.example.angelvsdemon.AngelVsDemon;
import com.example.angelvsdemon.common.Constants;
import com.example.angelvsdemon.common.Utility;
import com.example.angelvsdemon.manager.AudioManager;
import com.example.angelvsdemon.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

public class MenuScene extends Scene implements Scene.IOnAreaTouchListener{
	
	private final String USERDATA_PLAY = "PLAY";
	private final String USERDATA_SOUND = "SOUND";
	
	private AngelVsDemon angelVsDemon;
	private TextureManager textureManager;
	private AudioManager audioManager;
	
	public MenuScene(TextureManager textureManager,AudioManager audioManager,AngelVsDemon angelVsDemon) {
		this.angelVsDemon = angelVsDemon;
		this.textureManager = textureManager;
		this.audioManager = audioManager;
		
		// scene id of the menu
		setUserData(Constants.MENU_SCENE);
		
		// Each sprite overrides onInitDraw only to turn on GL dithering before the usual setup.
		Sprite  bgSprite = new Sprite(0, 0, textureManager.menuBgRegion.deepCopy()){
			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		};
		
		setBackground(new SpriteBackground(bgSprite));
		
		addButton();
		
		// The music is started only if sound is enabled and it is not already playing, so
		// re-entering the menu does not restart a running track.
		if(Utility.flagSound && !audioManager.levelSelectBgMusic.isPlaying()) { //播放聲音的話 且 沒有前景音樂
			audioManager.levelSelectBgMusic.play();
		}
		
		setOnAreaTouchListener(this);
		setOnAreaTouchTraversalFrontToBack();
		// With binding on, the move and up events after a down go to the same area, so the play
		// button still gets its release and returns to scale 1.
		setTouchAreaBindingEnabled(true);
	}
	
	private void addButton() {
		
		// Play button
		TextureRegion playTexRegion = textureManager.playMenuBtnRegion;
		
		// Centres the button on the point (512, 330); a 200 by 100 region is placed at x 412, y
		// 280.
		float scenePosX = 512 - playTexRegion.getWidth() * 0.5f;
		float scenePosY = 330 - playTexRegion.getHeight() * 0.5f;
		
		Sprite playButton = new Sprite(scenePosX, scenePosY, playTexRegion.deepCopy()){
			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		};
		playButton.setUserData(USERDATA_PLAY);
		registerTouchArea(playButton);
		attachChild(playButton);
		
		// sound on/off button 
		
		AnimatedSprite  soundOnOff = new AnimatedSprite(20, 500, textureManager.soundOnOffRegion.deepCopy()){
			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		};
		
		soundOnOff.setUserData(USERDATA_SOUND);
		
		registerTouchArea(soundOnOff);
		attachChild(soundOnOff);
		
		
		// Tile 1 shows sound on and tile 0 shows it off, so the toggle starts out matching the
		// current flag.
		if(Utility.flagSound) {
			soundOnOff.setCurrentTileIndex(1);
		} else {
			soundOnOff.setCurrentTileIndex(0);
		}
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		
		
		if(pTouchArea instanceof Sprite) {
			Sprite sprite = (Sprite) pTouchArea;
			if(pSceneTouchEvent.isActionDown()) {
				sprite.setScale(1.2f);	
			} else if(pSceneTouchEvent.isActionUp()) {
				sprite.setScale(1f);
				if(sprite.getUserData().equals(USERDATA_PLAY)) {
					clearScene();
					// switch to the level select scene
					angelVsDemon.setScene(Constants.LEVEL_SELECT_SCENE);
				}
			} else {
				// Returning false for move and other events leaves them unhandled.
				return false;
			}
		} else if (pTouchArea instanceof AnimatedSprite) {
			AnimatedSprite sprite = (AnimatedSprite) pTouchArea;
			if(pSceneTouchEvent.isActionDown()) {
				// The toggle acts on action down only, so each press flips it exactly once.
				if( sprite.getUserData().equals(USERDATA_SOUND)) {
					if(sprite.getCurrentTileIndex() == 1) { // music on
						sprite.setCurrentTileIndex(0); // music off
						Utility.flagSound = false;
						audioManager.levelSelectBgMusic.pause();
					} else {
						sprite.setCurrentTileIndex(1);
						Utility.flagSound = true;
						audioManager.levelSelectBgMusic.play();
						// Seeking to 0 after play restarts the music from the beginning instead of
						// resuming where pause left it.
						audioManager.levelSelectBgMusic.seekTo(0);
					}
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}
	
	private void clearScene() {
		// The teardown is posted to the update thread so children, modifiers, touch areas and
		// handlers are not removed while the engine is still using them.
		angelVsDemon.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				MenuScene.this.detachChildren();
				MenuScene.this.clearEntityModifiers();
				MenuScene.this.clearTouchAreas();
				MenuScene.this.clearUpdateHandlers();
			}
		});
	}


}
