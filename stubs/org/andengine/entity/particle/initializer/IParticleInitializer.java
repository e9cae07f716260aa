/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.entity.particle.initializer;

/** Sets up each new particle of type T. */
public interface IParticleInitializer<T> {
}
