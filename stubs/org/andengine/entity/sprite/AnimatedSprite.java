/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite that shows one tile of a tiled region at a time and steps through frames, each for its
 * duration in milliseconds: looping forever, or pLoopCount times and then telling its listener.
 */
public class AnimatedSprite extends Sprite {
	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}

	private static final int LOOP_CONTINUOUS = -1;

	/**
	 * This index is only a counted number here. AndEngine's AnimatedSprite is a TiledSprite and
	 * draws this tile of its region, but this stub extends Sprite, draws nothing and reads no tile
	 * sizes.
	 */
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mFrameIndex;
	private float mFrameSecondsElapsed;
	private int mInitialLoopCount;
	private int mRemainingLoopCount;
	private IAnimationListener mListener;
	private boolean mAnimationRunning;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames) {
		animate(pFrameDurations, pFrames, LOOP_CONTINUOUS, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount, final IAnimationListener pListener) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mFrameIndex = 0;
		mFrameSecondsElapsed = 0;
		mInitialLoopCount = mRemainingLoopCount = pLoopCount;
		mListener = pListener;
		mCurrentTileIndex = pFrames[0];
		// A single frame shown forever needs no steps.
		mAnimationRunning = pFrames.length > 1 || pLoopCount != LOOP_CONTINUOUS;
		if (mListener != null) {
			mListener.onAnimationStarted(this, pLoopCount);
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (!mAnimationRunning) {
			return;
		}
		mFrameSecondsElapsed += pSecondsElapsed;
		while (mAnimationRunning && mFrameSecondsElapsed * 1000 >= mFrameDurations[mFrameIndex]) {
			mFrameSecondsElapsed -= mFrameDurations[mFrameIndex] / 1000f;
			final int oldFrameIndex = mFrameIndex;
			mFrameIndex = (mFrameIndex + 1) % mFrames.length;
			if (mFrameIndex == 0 && mRemainingLoopCount != LOOP_CONTINUOUS) {
				mRemainingLoopCount--;
				if (mListener != null) {
					mListener.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
				}
				if (mRemainingLoopCount == 0) {
					mAnimationRunning = false;
					if (mListener != null) {
						mListener.onAnimationFinished(this);
					}
					return;
				}
			}
			mCurrentTileIndex = mFrames[mFrameIndex];
			if (mListener != null) {
				mListener.onAnimationFrameChanged(this, oldFrameIndex, mFrameIndex);
			}
		}
	}
}
