/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.audio.music;

public class MusicManager {
	private float mMasterVolume = 1;

	public void setMasterVolume(final float pMasterVolume) {
		mMasterVolume = pMasterVolume;
	}
}
