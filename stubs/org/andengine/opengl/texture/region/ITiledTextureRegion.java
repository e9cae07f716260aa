/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.opengl.texture.region;

/** A region made of tiles (frames), each with its own size. */
public interface ITiledTextureRegion extends ITextureRegion {
	float getWidth(int pTileIndex);

	float getHeight(int pTileIndex);
}
