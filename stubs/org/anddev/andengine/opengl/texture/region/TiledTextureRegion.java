package org.anddev.andengine.opengl.texture.region;

/**
 * Stand-in for a region of a texture cut into columns by rows of tiles.
 */
public class TiledTextureRegion extends BaseTextureRegion {

	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pWidth, pHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	public int getTileWidth() {
		return this.mWidth / this.mTileColumns;
	}

	public int getTileHeight() {
		return this.mHeight / this.mTileRows;
	}

	public int getTileCount() {
		return this.mTileColumns * this.mTileRows;
	}

	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(this.mWidth, this.mHeight, this.mTileColumns, this.mTileRows);
	}
}
