/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;

/**
 * A node of the scene tree: position (top-left, relative to the parent), size, scale about the
 * centre, rotation, skew, alpha, visibility, children and entity modifiers. Hit-testing and
 * collisions use the box in scene coordinates through every parent's position and scale; rotation
 * and skew are not taken into account, and visibility does not matter.
 */
public class Entity implements IEntity {
	private final float mInitialX;
	private final float mInitialY;
	private float mX;
	private float mY;
	private final float mWidth;
	private final float mHeight;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mRotation;
	private float mSkewX;
	private float mSkewY;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private boolean mCullingEnabled;
	private Entity mParent;
	private final List<Entity> mChildren = new ArrayList<>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<>();

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mInitialX = mX = pX;
		mInitialY = mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	@Override public void setX(final float pX) { mX = pX; }
	@Override public void setY(final float pY) { mY = pY; }
	public void setPosition(final float pX, final float pY) { mX = pX; mY = pY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getScaleX() { return mScaleX; }
	@Override public void setScale(final float pScale) { mScaleX = mScaleY = pScale; }
	public void setScaleX(final float pScaleX) { mScaleX = pScaleX; }
	@Override public void setRotation(final float pRotation) { mRotation = pRotation; }
	public float getSkewX() { return mSkewX; }
	@Override public void setSkewX(final float pSkewX) { mSkewX = pSkewX; }
	public void setSkew(final float pSkew) { mSkewX = mSkewY = pSkew; }
	public float getAlpha() { return mAlpha; }
	@Override public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(final boolean pVisible) { mVisible = pVisible; }
	public void setCullingEnabled(final boolean pCullingEnabled) { mCullingEnabled = pCullingEnabled; }
	public boolean hasParent() { return mParent != null; }

	public void attachChild(final Entity pEntity) {
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public void detachChildren() {
		for (final Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	/** Back to the position it was made with, scale 1, no rotation or skew, opaque and visible. */
	public void reset() {
		setPosition(mInitialX, mInitialY);
		setScale(1);
		setRotation(0);
		setSkew(0);
		setAlpha(1);
		setVisible(true);
	}

	/** One engine update: the modifiers, then this entity's own update, then the children. */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<>(mEntityModifiers)) {
			// A listener may have cleared the modifiers during this pass.
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		onManagedUpdate(pSecondsElapsed);
		for (final Entity child : new ArrayList<>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
	}

	/** The box in scene coordinates: {left, right, top, bottom}; empty where any scale is 0. */
	public float[] getSceneBounds() {
		float scaleX = 1, offsetX = 0, scaleY = 1, offsetY = 0;
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			// Local to parent: x + centre + (local - centre) * scale.
			offsetX = entity.mScaleX * offsetX + entity.mX + entity.mWidth / 2 * (1 - entity.mScaleX);
			scaleX *= entity.mScaleX;
			offsetY = entity.mScaleY * offsetY + entity.mY + entity.mHeight / 2 * (1 - entity.mScaleY);
			scaleY *= entity.mScaleY;
		}
		final float right = offsetX + scaleX * mWidth;
		final float bottom = offsetY + scaleY * mHeight;
		return new float[] { Math.min(offsetX, right), Math.max(offsetX, right), Math.min(offsetY, bottom), Math.max(offsetY, bottom) };
	}

	public boolean contains(final float pX, final float pY) {
		final float[] bounds = getSceneBounds();
		return pX >= bounds[0] && pX < bounds[1] && pY >= bounds[2] && pY < bounds[3];
	}

	/** A touch that hit this entity as a touch area; local coordinates are from its box's corner. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	public boolean collidesWith(final Entity pOther) {
		final float[] a = getSceneBounds();
		final float[] b = pOther.getSceneBounds();
		return a[0] < b[1] && b[0] < a[1] && a[2] < b[3] && b[2] < a[3];
	}
}
