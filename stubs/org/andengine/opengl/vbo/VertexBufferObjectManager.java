/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.opengl.vbo;

/** With no renderer there are no vertex buffers to manage. */
public class VertexBufferObjectManager {
}
