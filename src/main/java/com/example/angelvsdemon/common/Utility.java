/*
 * Static game state shared between scenes, plus helpers that load textures and fonts into the
 * engine. The state covers swap counts, the current level, sound, and the win and off-screen
 * flags. The demons set winFlag and read flagOutside before showing the game-over scene. Each
 * loader builds a texture atlas and registers it with the texture manager. It then places an
 * atlas-sized source at 0,0 and puts the asset or font glyphs in the same atlas.
 */
package com.example.angelvsdemon.common;

import android.graphics.Typeface;

import com.example.angelvsdemon.AngelVsDemon;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Utility {

	/**
	 * Chứa tổng số lần swap hình mỗi màn chơi
	 */
	public static final int TOTAL_SWAP[] = {
		1,2,1,3,2,1,2,1,3,3,2,5,1,3,2,2,3,7,3,5,2,2,4,2
	};
	
	/**
	 * Chứa số lần swap hình của từng màn chơi
	 */
	public static int countSwap = 0;
	/**
	 *  Mặc định trong màn chơi đầu tiên
	 */
	public static int levelId = 1;
	
	/**
	 * Kiểm tra được phép play sound
	 */
	public static boolean flagSound = true;
	
	/**
	 * Kiểm tra có thắng cuộc hay không trong game play
	 */
	public static boolean winFlag = false;
	/**
	 * Kiểm tra có off màn hình trái tim thiên thần hay không
	 */
	public static boolean flagOutside = false;
	
	/**
	 * Width and height size the atlas and must hold the whole asset at 0,0; column and row cut it
	 * into tiles, e.g. a 320x64 image with 5 columns and 1 row gives five 64x64 frames.
	 */
	static public TiledTextureRegion loadTiledTexture(final int width, final int height, final int column, final int row, 
			final String fileTextureName, AngelVsDemon activity) {
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(width, height,  
				BitmapTexture.BitmapTextureFormat.RGBA_8888,  TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		activity.getEngine().getTextureManager().loadTexture(bitmapTextureAtlas);
		// The source covers the entire atlas before the asset is drawn over its top-left corner.
		BitmapTextureAtlasTextureRegionFactory.createFromSource(bitmapTextureAtlas, new TransparentBitmapTextureAtlasSource(width, height),
				0, 0);
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureAtlas, activity, fileTextureName, 0, 0, column, row);
	}
	
	/**
	 * Uses a fixed 256x256 atlas whatever the size, rendering the default typeface in bold,
	 * antialiased, in the given color.
	 */
	public static Font loadFont(int size, int color, AngelVsDemon activity) {
		BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Font font = new Font(fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), size, true, color);
		activity.getEngine().getTextureManager().loadTexture(fontTexture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(fontTexture, new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
		// The font is registered with the font manager as well as its atlas with the texture
		// manager, so the engine can build and upload its glyphs.
		activity.getEngine().getFontManager().loadFont(font);
		return font;
	}
	
	/**
	 * Same steps as loadFont, but the typeface is read from the asset at pathFont through
	 * FontFactory.
	 */
	public static Font loadCustomFont(int size, int color, String pathFont, AngelVsDemon activity) {
		BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Font font = FontFactory.createFromAsset(fontTexture, activity, pathFont, size, true, color);
		activity.getEngine().getTextureManager().loadTexture(fontTexture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(fontTexture, new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
		activity.getEngine().getFontManager().loadFont(font);
		return font;
	}
	
	/**
	 * Returns one region covering the asset placed at 0,0 of a width by height atlas.
	 */
	static public TextureRegion loadTexture(int width, int height, String filename, AngelVsDemon activity) {
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(width, height,  BitmapTexture.BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		activity.getEngine().getTextureManager().loadTexture(bitmapTextureAtlas);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(bitmapTextureAtlas, new TransparentBitmapTextureAtlasSource(width, height), 0, 0);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, activity, filename, 0, 0);
	}
}
