/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.opengl.texture;

/** What texture regions lie on. */
public interface ITexture {
}
