/* Stand-in for AndEngine (GLES2 branch): not the engine itself; it draws nothing. */
package org.andengine.entity;

/** What entity modifiers change on an entity. */
public interface IEntity {
	void setX(float pX);

	void setY(float pY);

	void setRotation(float pRotation);

	void setScale(float pScale);

	void setSkewX(float pSkewX);

	void setAlpha(float pAlpha);
}
