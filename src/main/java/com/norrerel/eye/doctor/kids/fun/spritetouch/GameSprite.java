/*
 * An AndEngine sprite showing a single still texture region, made either at a given size or at the
 * region's own size.
 */
package com.norrerel.eye.doctor.kids.fun.spritetouch;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameSprite extends Sprite {

	/**
	 * width and height set the drawn size, stretching the region to fit.
	 */
	public GameSprite(float x, float y, float width, float height, TextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, width, height, region, vbom);
	}

	/** Takes the region's own size. */
	public GameSprite(float x, float y, TextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, region, vbom);
	}
}
