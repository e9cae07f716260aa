/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.engine.options.resolutionpolicy;

/** The camera is stretched over the whole render view. */
public class FillResolutionPolicy {
}
