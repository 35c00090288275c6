// Stand-in for the 2D engine's tiled region: an image cut into columns x rows tiles, one of them current.
package org.anddev.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements Cloneable {
	private final int mTileCount;
	private int mCurrentTileIndex;

	/**
	 * Width and height are the whole image's; the region is one tile in size.
	 */
	public TiledTextureRegion(int pWidth, int pHeight, int pTileColumns, int pTileRows) {
		super(pWidth / pTileColumns, pHeight / pTileRows);
		mTileCount = pTileColumns * pTileRows;
	}

	public int getTileCount() {
		return mTileCount;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pTileIndex) {
		mCurrentTileIndex = pTileIndex;
	}

	public void nextTile() {
		mCurrentTileIndex = (mCurrentTileIndex + 1) % mTileCount;
	}

	@Override
	public TiledTextureRegion clone() {
		try {
			return (TiledTextureRegion) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
