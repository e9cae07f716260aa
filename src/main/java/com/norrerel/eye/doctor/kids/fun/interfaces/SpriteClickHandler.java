package com.norrerel.eye.doctor.kids.fun.interfaces;

import com.norrerel.eye.doctor.kids.fun.spritetouch.GameAnimatedSprite;
import com.norrerel.eye.doctor.kids.fun.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

/**
 * A scene's handler for its sprites' touches. Each call carries the name the sprite was given, so
 * the scene can route on it.
 */
public interface SpriteClickHandler {
	/** A finger went down on the sprite. */
	void identifyClickButton(TouchEvent event, String string);

	/** The finger that went down on the sprite was lifted. */
	void stopDesireFunction(String string);

	void moveParticularSprite(TouchEvent event, GameSprite sprite, String string);

	/** The finger that went down on the sprite moved; the event is in scene coordinates. */
	void moveParticularSprite(TouchEvent event, GameAnimatedSprite sprite, String string);
}
