/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Tiles of one texture; its own size is that of tile 0. */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
		mTexture = pTexture;
		mTextureRegions = pTextureRegions;
	}

	@Override
	public float getWidth(final int pTileIndex) {
		return mTextureRegions[pTileIndex].getWidth();
	}

	@Override
	public float getHeight(final int pTileIndex) {
		return mTextureRegions[pTileIndex].getHeight();
	}

	@Override
	public float getWidth() {
		return getWidth(0);
	}

	@Override
	public float getHeight() {
		return getHeight(0);
	}
}
