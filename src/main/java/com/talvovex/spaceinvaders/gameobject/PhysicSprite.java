/*
 * Non-animated counterpart of the moving sprite base. A PhysicsHandler registered on the sprite
 * moves it each frame from its velocity, and the IPhysic setters forward to that handler. Respawn
 * and destroy switch visibility and the isDestroy flag before calling the onRespawn and onDestroy
 * hooks.
 */
package com.talvovex.spaceinvaders.gameobject;

import com.talvovex.spaceinvaders.common.ScreenInfo;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PhysicSprite extends Sprite implements IPhysic, IGameObject {

	protected PhysicsHandler mPhysicsHandler;
	protected boolean isDestroy = true;

	public PhysicSprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		setScaleCenter(0, 0);
		setScale(ScreenInfo.SCALE * ScreenInfo.SPRITE_SCALE);
		setVisible(false);
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
	}

	@Override
	public void destroy(int destroyFlag) {
		// Zeroing velocity first means a destroyed object stops moving even while hidden.
		mPhysicsHandler.setVelocity(0, 0);
		setVisible(false);
		isDestroy = true;
		onDestroy(destroyFlag);
	}

	@Override
	public void respawn(float pX, float pY) {
		setVisible(true);
		isDestroy = false;
		setPosition(pX, pY);
		// The hook runs after the position is set, so subclasses already see the new position.
		onRespawn();
	}

	@Override
	public void setVelocity(float pVelocity) {
		mPhysicsHandler.setVelocity(pVelocity);
	}

	@Override
	public void setVelocity(float pVelocityX, float pVelocityY) {
		mPhysicsHandler.setVelocity(pVelocityX, pVelocityY);
	}

	@Override
	public void setVelocityX(float pVelocityX) {
		mPhysicsHandler.setVelocityX(pVelocityX);
	}

	@Override
	public void setVelocityY(float pVelocityY) {
		mPhysicsHandler.setVelocityY(pVelocityY);
	}

	protected void onDestroy(int destroyFlag) {
	}

	protected void onRespawn() {
	}

	@Override
	public boolean isDestroy() {
		return isDestroy;
	}
}
