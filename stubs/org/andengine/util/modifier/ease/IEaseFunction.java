/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.util.modifier.ease;

/** The share of a change done after a time; every ease here is linear. */
public interface IEaseFunction {
	default float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return pDuration == 0 ? 1 : pSecondsElapsed / pDuration;
	}
}
