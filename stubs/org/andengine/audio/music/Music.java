/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.audio.music;

/** A music track; it keeps whether it plays, its volume and looping, and makes no sound here. */
public class Music {
	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1;

	Music() {
	}

	public void play() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public boolean isPlaying() { return mPlaying; }
	public void setLooping(final boolean pLooping) { mLooping = pLooping; }
	public void setVolume(final float pVolume) { mVolume = pVolume; }
}
