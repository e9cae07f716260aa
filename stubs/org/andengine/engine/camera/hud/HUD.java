/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** A scene that lies over the camera's scene; it is updated and touched first. */
public class HUD extends Scene {
}
