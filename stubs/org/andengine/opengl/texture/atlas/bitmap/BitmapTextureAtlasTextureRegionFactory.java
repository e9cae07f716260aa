/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Makes regions from image assets, sized by the image's header; a missing asset throws. */
public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pTextureAtlas, final Context pContext, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed to load asset: " + pAssetPath, e);
		}
		// Every region sits at 0,0, and the atlas never gets the image. AndEngine adds the image
		// to the atlas for build() to place, and prefixes the asset base path.
		return new TextureRegion(pTextureAtlas, 0, 0, options.outWidth, options.outHeight);
	}

	/** The image split into pTileColumns x pTileRows equal tiles. */
	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final TextureRegion image = createFromAsset(pTextureAtlas, pContext, pAssetPath);
		final float tileWidth = image.getWidth() / pTileColumns;
		final float tileHeight = image.getHeight() / pTileRows;
		final ITextureRegion[] tiles = new ITextureRegion[pTileColumns * pTileRows];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new TextureRegion(pTextureAtlas, (i % pTileColumns) * tileWidth, (i / pTileColumns) * tileHeight, tileWidth, tileHeight);
		}
		return new TiledTextureRegion(pTextureAtlas, tiles);
	}
}
