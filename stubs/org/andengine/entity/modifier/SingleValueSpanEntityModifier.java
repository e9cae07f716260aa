/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Takes one value from pFromValue to pToValue over the duration. */
public abstract class SingleValueSpanEntityModifier extends EntityModifier {
	private static final IEaseFunction LINEAR = new IEaseFunction() {
	};

	private final float mFromValue;
	private final float mToValue;
	private final IEaseFunction mEaseFunction;

	protected SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pListener);
		mFromValue = pFromValue;
		mToValue = pToValue;
		mEaseFunction = pEaseFunction == null ? LINEAR : pEaseFunction;
	}

	protected abstract void onSetValue(IEntity pItem, float pValue);

	@Override
	protected void onModifierUpdate(final IEntity pItem, final float pSecondsElapsed, final float pDuration) {
		onSetValue(pItem, mFromValue + (mToValue - mFromValue) * mEaseFunction.getPercentage(pSecondsElapsed, pDuration));
	}
}
