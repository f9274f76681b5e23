/*
 * Holds the texture regions for each screen of the game: play, level select, game over, menu and
 * loading. Each load method first sets the region factory's asset base path, which is static and
 * shared, and then fills its group of fields through Utility.loadTexture or
 * Utility.loadTiledTexture. Because the path is reset at the start of every method, the methods
 * can run in any order. The fields stay null until the method for their group has run, so a scene
 * must call its loader before it reads them.
 */
package com.example.angelvsdemon.manager;

import com.example.angelvsdemon.AngelVsDemon;
import com.example.angelvsdemon.common.Utility;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TextureManager {
	/**
	 * The activity is passed to every Utility load call.
	 */
	private AngelVsDemon angelVsDemon;
	//GAME TEXTURES
	public TextureRegion wood3Region;
	/**
	 * Tiled regions are cut into several frames for animation or state changes; plain regions hold
	 * one image.
	 */
	public TiledTextureRegion circleDemonRegion;
	public TiledTextureRegion circleAngelRegion;
	public TiledTextureRegion squareDemonRegion;
	public TiledTextureRegion squareAngelRegion;
	public TextureRegion glowRegion;
	public TextureRegion barrelRegion;
	public TextureRegion tile1Region;
	public TextureRegion tile2Region;
	public TextureRegion tile3Region;
	public TextureRegion tile4Region;
	public TextureRegion tileSetRegion;
	public TextureRegion iceRegion;
	public TextureRegion switchRegion;
	public TextureRegion doorRegion;
	public TextureRegion gameBgRegion;
	public TiledTextureRegion blastRegion;
	public TiledTextureRegion starRegion;
	public TextureRegion ins1Region, ins2Region, ins3Region, ins4Region, arrowRegion;
	public TextureRegion boltRegion;
	//LEVEL SELECT SCENE TEXTURES
	public TextureRegion levelSelectBgRegion;
	public TextureRegion angelBtnRegion;
	public TextureRegion brickLblRegion;
	public TextureRegion selectLevelLblRegion;
	public TextureRegion backBtnRegion;
	public TextureRegion starSingleRegion;
	//GAME OVER TEXTURE
	public TextureRegion levelFailBgRegion;
	public TextureRegion levelCompleteBgRegion;
	public TextureRegion mainMenuBtnRegion;
	public TextureRegion playBtnRegion;
	public TextureRegion restartBtnRegion;
	//MENU SCENE TEXTURES
	public TextureRegion playMenuBtnRegion;
	public TextureRegion menuBgRegion;
	public TiledTextureRegion soundOnOffRegion;
	//LOADING SCENE TEXTURE
	public TextureRegion loadingBgRegion;

	/**
	 * Nothing is loaded here; callers choose which groups to load and when.
	 */
	public TextureManager(AngelVsDemon angelVsDemon){
		this.angelVsDemon=angelVsDemon;
	}
	
	
	public void loadGameTexture() {
		// Every path in this method is resolved under "game/".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");
		// The two leading numbers are the width and height handed to Utility.loadTexture, here 512
		// by 32.
		this.wood3Region=Utility.loadTexture(512, 32, "wood/wood3.png", this.angelVsDemon);
		// loadTiledTexture also takes a pair of counts, here 2 and 3, that set how the image is
		// cut into frames, giving six in total. The square sprites and the circle demon use 3 and
		// 2 instead.
		this.circleAngelRegion=Utility.loadTiledTexture(128, 512, 2, 3, "angle/circle_angle.png", this.angelVsDemon);
		this.squareAngelRegion=Utility.loadTiledTexture(256, 256, 3, 2, "angle/square_angle.png", this.angelVsDemon);
		this.circleDemonRegion=Utility.loadTiledTexture(256, 256, 3, 2, "demon/circle_demon.png", this.angelVsDemon);
		this.squareDemonRegion=Utility.loadTiledTexture(256, 256, 3, 2, "demon/square_demon.png", this.angelVsDemon);
		this.glowRegion=Utility.loadTexture(256, 256, "object/glow.png", this.angelVsDemon);
		this.barrelRegion=Utility.loadTexture(64, 128, "object/barrel.png", this.angelVsDemon);
		this.tile1Region=Utility.loadTexture(64, 32,"tile/tile1.png",this.angelVsDemon);
		this.tile2Region=Utility.loadTexture(64,32,"tile/tile2.png",this.angelVsDemon);
		this.tile3Region=Utility.loadTexture(64, 32,"tile/tile3.png",this.angelVsDemon);
		this.tile4Region=Utility.loadTexture(64, 32,"tile/tile4.png",this.angelVsDemon);
		this.tile4Region=Utility.loadTexture(64, 32,"tile/tile4.png",this.angelVsDemon);
		this.tileSetRegion=Utility.loadTexture(512, 32,"tile/tileset.png",this.angelVsDemon);
		this.iceRegion=Utility.loadTexture(64, 16,"tile/ice.png",this.angelVsDemon);
		this.switchRegion=Utility.loadTexture(16,16,"tile/swich.png",this.angelVsDemon);
		this.doorRegion=Utility.loadTexture(64,16,"tile/door.png",this.angelVsDemon);
		// The background takes the largest size, 1024 by 1024.
		this.gameBgRegion=Utility.loadTexture(1024, 1024,"bg/gameBg.png",this.angelVsDemon);
		// Counts of 4 and 4 cut the image into a grid of sixteen frames.
		this.blastRegion=Utility.loadTiledTexture(1024, 1024, 4, 4,"object/blast.png",this.angelVsDemon);
		// Counts of 2 and 1 give the star region two frames side by side.
		this.starRegion=Utility.loadTiledTexture(128, 64, 2, 1, "point/star.png", this.angelVsDemon);
		this.ins1Region=Utility.loadTexture(256, 64,"instruction/ins1.png",this.angelVsDemon);
		this.ins2Region=Utility.loadTexture(256, 128,"instruction/ins2.png",this.angelVsDemon);
		this.ins3Region=Utility.loadTexture(256, 64,"instruction/ins3.png",this.angelVsDemon);
		this.ins4Region=Utility.loadTexture(256, 64,"instruction/ins4.png",this.angelVsDemon);
		this.arrowRegion=Utility.loadTexture(128, 32,"instruction/arrow.png",this.angelVsDemon);
		this.boltRegion=Utility.loadTexture(32, 32,"object/bolt.png",this.angelVsDemon);
	}
	
	public void loadLevelSelectTexture() {
		// From here on, paths resolve under "levelselect/".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("levelselect/");
		// The 1024 by 1024 background matches the size used for the other full-screen backgrounds.
		this.levelSelectBgRegion=Utility.loadTexture(1024, 1024, "bg/levelselect.png", this.angelVsDemon);
		this.angelBtnRegion=Utility.loadTexture(128, 128, "button/angelbtn.png", this.angelVsDemon);
		this.brickLblRegion=Utility.loadTexture(128, 64, "label/brick.png", this.angelVsDemon);
		this.selectLevelLblRegion=Utility.loadTexture(1024, 128, "label/selectlevel.png", this.angelVsDemon);
		this.backBtnRegion=Utility.loadTexture(128, 128, "button/backbtn.png", this.angelVsDemon);
		this.starSingleRegion=Utility.loadTexture(32, 32, "point/star_single.png", this.angelVsDemon);
	}
	
	public void loadGameOverTexture() {
		// Paths now resolve under "gameover/", so "button/play.png" below loads a different file
		// from the menu's button of the same name.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameover/");
		// The complete and failed banners share the size of 512 by 128, so either can fill the
		// same slot.
		this.levelCompleteBgRegion=Utility.loadTexture(512, 128, "bg/levelcomplete.png", this.angelVsDemon);
		this.levelFailBgRegion=Utility.loadTexture(512, 128, "bg/levelfailed.png", this.angelVsDemon);
		this.mainMenuBtnRegion=Utility.loadTexture(128, 128, "button/mainmenu.png", this.angelVsDemon);
		this.playBtnRegion=Utility.loadTexture(128, 128, "button/play.png", this.angelVsDemon);
		this.restartBtnRegion=Utility.loadTexture(128, 128, "button/restart.png", this.angelVsDemon);
	}
	
	public void loadMenuTexture() {
		// Paths resolve under "menu/" for the play button, the background and the sound toggle.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("menu/");
		this.playMenuBtnRegion=Utility.loadTexture(512, 128, "button/play.png", this.angelVsDemon);
		this.menuBgRegion=Utility.loadTexture(1024, 1024, "bg/menubg.png", this.angelVsDemon);
		// Counts of 1 and 2 stack two frames vertically, one for each state of the sound toggle.
		this.soundOnOffRegion=Utility.loadTiledTexture(128,256,1,2,"button/onoff.png",this.angelVsDemon);
	}
	
	public void loadLoadingTexture() {
		// Only the background is needed for the loading screen, and it resolves under "loading/".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("loading/");
		this.loadingBgRegion=Utility.loadTexture(1024, 1024, "bg/loadingbg.png", this.angelVsDemon);
	}
}
