/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.opengl.texture;

/** How a texture is sampled; only held here. */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
