/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.engine.handler;

/** Called on every engine update with the seconds since the last one. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
