/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.util.modifier;

/** Plays a modifier again and again: forever, or a given number of loops counted from 0. */
public abstract class LoopModifier<T> implements IModifier<T> {
	public static final int LOOP_CONTINUOUS = -1;

	private final IModifier<T> mModifier;
	private final int mLoopCount;
	private int mLoop;
	private boolean mLoopStarted;

	protected LoopModifier(final IModifier<T> pModifier, final int pLoopCount) {
		mModifier = pModifier;
		mLoopCount = pLoopCount;
	}

	protected abstract void onLoopStarted(int pLoop, int pLoopCount);

	protected abstract void onLoopFinished(int pLoop, int pLoopCount);

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		float left = pSecondsElapsed;
		while (!isFinished() && left > 0) {
			if (!mLoopStarted) {
				mLoopStarted = true;
				onLoopStarted(mLoop, mLoopCount);
			}
			left -= mModifier.onUpdate(left, pItem);
			if (mModifier.isFinished()) {
				mLoopStarted = false;
				onLoopFinished(mLoop++, mLoopCount);
				if (!isFinished()) {
					mModifier.reset();
				}
			}
		}
		return pSecondsElapsed - left;
	}

	@Override
	public boolean isFinished() {
		return mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount;
	}

	@Override
	public void reset() {
		mLoop = 0;
		mLoopStarted = false;
		mModifier.reset();
	}
}
