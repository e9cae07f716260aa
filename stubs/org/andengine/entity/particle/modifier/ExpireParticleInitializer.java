/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

/** How long a particle lives, in seconds; only held here. */
public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {
	private float mLifeTime;

	public ExpireParticleInitializer(final float pLifeTime) {
		mLifeTime = pLifeTime;
	}

	public void setLifeTime(final float pLifeTime) {
		mLifeTime = pLifeTime;
	}
}
