/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/** The fixed view of the scene, in scene units; it holds its HUD. */
public class ZoomCamera {
	private final float mWidth;
	private final float mHeight;
	private HUD mHUD;
	private boolean mBoundsEnabled;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public HUD getHUD() { return mHUD; }
	public void setHUD(final HUD pHUD) { mHUD = pHUD; }
	public void setBoundsEnabled(final boolean pBoundsEnabled) { mBoundsEnabled = pBoundsEnabled; }
}
