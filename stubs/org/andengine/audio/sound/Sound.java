/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.audio.sound;

/** A short sound; it keeps its volume and makes no sound here. */
public class Sound {
	private float mVolume = 1;

	Sound() {
	}

	public void play() {
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}
}
