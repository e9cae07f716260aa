/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/**
 * The root of what shows. Touches go to its touch areas: back to front (first registered first)
 * unless front to back is set. With binding, the area that takes a pointer's DOWN (or MOVE) gets
 * that pointer's later events, even after it is unregistered.
 */
public class Scene extends Entity {
	private final List<Entity> mTouchAreas = new ArrayList<>();
	private final SparseArray<Entity> mTouchAreaBindings = new SparseArray<>();
	private boolean mOnAreaTouchTraversalFrontToBack;
	private boolean mOnSceneTouchListenerBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;

	public void registerTouchArea(final Entity pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(final Entity pTouchArea) {
		mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
		mTouchAreaBindings.clear();
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		mOnAreaTouchTraversalFrontToBack = true;
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
		mOnSceneTouchListenerBindingOnActionDownEnabled = pEnabled;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionMoveEnabled = pEnabled;
	}

	/** Returns whether an area took the touch. */
	public boolean onSceneTouchEvent(final TouchEvent pTouchEvent) {
		final int action = pTouchEvent.getAction();
		final int pointer = pTouchEvent.getPointerID();
		final Entity bound = mTouchAreaBindings.get(pointer);
		if (bound != null && action != TouchEvent.ACTION_DOWN) {
			if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
				mTouchAreaBindings.remove(pointer);
			}
			return onAreaTouched(bound, pTouchEvent);
		}
		mTouchAreaBindings.remove(pointer);
		// Handlers change the touch areas while a touch is dispatched: go through a copy.
		final List<Entity> areas = new ArrayList<>(mTouchAreas);
		if (mOnAreaTouchTraversalFrontToBack) {
			Collections.reverse(areas);
		}
		for (final Entity area : areas) {
			if (area.contains(pTouchEvent.getX(), pTouchEvent.getY()) && onAreaTouched(area, pTouchEvent)) {
				if ((action == TouchEvent.ACTION_DOWN && mTouchAreaBindingOnActionDownEnabled)
						|| (action == TouchEvent.ACTION_MOVE && mTouchAreaBindingOnActionMoveEnabled)) {
					mTouchAreaBindings.put(pointer, area);
				}
				return true;
			}
		}
		return false;
	}

	private static boolean onAreaTouched(final Entity pArea, final TouchEvent pTouchEvent) {
		final float[] bounds = pArea.getSceneBounds();
		return pArea.onAreaTouched(pTouchEvent, pTouchEvent.getX() - bounds[0], pTouchEvent.getY() - bounds[2]);
	}
}
