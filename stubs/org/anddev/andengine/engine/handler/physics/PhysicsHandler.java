// Stand-in for the 2D engine's physics handler: moves its entity by its velocity every frame.
package org.anddev.andengine.engine.handler.physics;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;

public class PhysicsHandler implements IUpdateHandler {
	private final IEntity mEntity;
	private float mVelocityX;
	private float mVelocityY;

	public PhysicsHandler(IEntity pEntity) {
		mEntity = pEntity;
	}

	public float getVelocityX() {
		return mVelocityX;
	}

	public void setVelocity(float pVelocity) {
		setVelocity(pVelocity, pVelocity);
	}

	public void setVelocity(float pVelocityX, float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	public void setVelocityX(float pVelocityX) {
		mVelocityX = pVelocityX;
	}

	public void setVelocityY(float pVelocityY) {
		mVelocityY = pVelocityY;
	}

	/**
	 * Only velocity moves the entity in this stub; AndEngine's physics handler also applies
	 * acceleration and angular velocity.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed,
				mEntity.getY() + mVelocityY * pSecondsElapsed);
	}

	@Override
	public void reset() {
		setVelocity(0, 0);
	}
}
