package com.norrerel.eye.doctor.kids.fun.spritetouch;

import com.norrerel.eye.doctor.kids.fun.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An animated sprite that hands its touches, with its name, to its scene's click handler: down to
 * identifyClickButton, move to moveParticularSprite and up to stopDesireFunction.
 */
public class GameAnimatedSprite extends AnimatedSprite {
	private String currentObject;
	private SpriteClickHandler clickHandler;

	public GameAnimatedSprite(float x, float y, float width, float height, ITiledTextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, width, height, region, vbom);
	}

	/** Sets the name the scene routes this sprite's touches on. */
	public void updateCurrentObject(String currentObject) {
		this.currentObject = currentObject;
	}

	public void setClickHandler(SpriteClickHandler clickHandler) {
		this.clickHandler = clickHandler;
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
		switch (event.getAction()) {
		case TouchEvent.ACTION_DOWN:
			clickHandler.identifyClickButton(event, currentObject);
			break;
		case TouchEvent.ACTION_MOVE:
			clickHandler.moveParticularSprite(event, this, currentObject);
			break;
		case TouchEvent.ACTION_UP:
			clickHandler.stopDesireFunction(currentObject);
			break;
		default:
			break;
		}
		return true;
	}
}
