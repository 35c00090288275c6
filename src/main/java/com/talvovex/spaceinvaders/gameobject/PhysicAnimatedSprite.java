/*
 * Base for moving animated sprites. A PhysicsHandler registered as an update handler moves the
 * sprite each frame from its velocity, and the IPhysic setters forward to it. Objects start hidden
 * and flagged destroyed. Respawn places, shows and activates the sprite, then calls onRespawn.
 * Destroy stops it, hides it and calls onDestroy, so subclasses set velocity or park the sprite in
 * these hooks.
 */
package com.talvovex.spaceinvaders.gameobject;

import com.talvovex.spaceinvaders.common.ScreenInfo;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class PhysicAnimatedSprite extends AnimatedSprite implements IPhysic, IGameObject {
	protected PhysicsHandler mPhysicHandler;
	/**
	 * True whenever the sprite is inactive; subclasses' update handlers check it before acting.
	 */
	protected boolean isDestroy = true;

	public PhysicAnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		setScaleCenter(0, 0);
		setScale(ScreenInfo.SCALE * ScreenInfo.SPRITE_SCALE);
		mPhysicHandler = new PhysicsHandler(this);
		setVisible(false);
		registerUpdateHandler(mPhysicHandler);
	}

	@Override
	public void setVelocity(float pVelocity) {
		mPhysicHandler.setVelocity(pVelocity);
	}

	@Override
	public void setVelocity(float pVelocityX, float pVelocityY) {
		mPhysicHandler.setVelocity(pVelocityX, pVelocityY);
	}

	@Override
	public void setVelocityX(float pVelocityX) {
		mPhysicHandler.setVelocityX(pVelocityX);
	}

	@Override
	public void setVelocityY(float pVelocityY) {
		mPhysicHandler.setVelocityY(pVelocityY);
	}

	@Override
	public boolean isDestroy() {
		return isDestroy;
	}

	@Override
	public void destroy(int destroyFlag) {
		isDestroy = true;
		setVelocity(0, 0);
		setVisible(false);
		onDestroy(destroyFlag);
	}

	@Override
	public void respawn(float pX, float pY) {
		setPosition(pX, pY);
		isDestroy = false;
		setVisible(true);
		onRespawn();
	}

	protected void onDestroy(int destroyFlag) {
	}

	protected void onRespawn() {
	}
}
