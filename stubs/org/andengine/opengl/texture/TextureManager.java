/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.opengl.texture;

/** Holds the textures in a game; with no renderer there is nothing to load. */
public class TextureManager {
}
