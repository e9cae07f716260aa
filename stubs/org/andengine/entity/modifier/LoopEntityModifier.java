/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.LoopModifier;

public class LoopEntityModifier extends LoopModifier<IEntity> implements IEntityModifier {
	public interface ILoopEntityModifierListener {
		void onLoopStarted(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount);

		void onLoopFinished(LoopModifier<IEntity> pLoopModifier, int pLoop, int pLoopCount);
	}

	private final ILoopEntityModifierListener mListener;

	/** Loops forever. */
	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		this(pEntityModifier, LOOP_CONTINUOUS, null);
	}

	/**
	 * Unlike AndEngine's, this stub takes no IEntityModifierListener, so nothing reports the whole
	 * loop starting or finishing.
	 */
	public LoopEntityModifier(final IEntityModifier pEntityModifier, final int pLoopCount, final ILoopEntityModifierListener pListener) {
		super(pEntityModifier, pLoopCount);
		mListener = pListener;
	}

	@Override
	protected void onLoopStarted(final int pLoop, final int pLoopCount) {
		if (mListener != null) {
			mListener.onLoopStarted(this, pLoop, pLoopCount);
		}
	}

	@Override
	protected void onLoopFinished(final int pLoop, final int pLoopCount) {
		if (mListener != null) {
			mListener.onLoopFinished(this, pLoop, pLoopCount);
		}
	}
}
