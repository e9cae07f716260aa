/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Changes nothing; it only takes its time, then tells its listener. */
public class DelayModifier extends EntityModifier {
	public DelayModifier(final float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(final float pDuration, final IEntityModifierListener pListener) {
		super(pDuration, pListener);
	}

	@Override
	protected void onModifierUpdate(final IEntity pItem, final float pSecondsElapsed, final float pDuration) {
	}
}
