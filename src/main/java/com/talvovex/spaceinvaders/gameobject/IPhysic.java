package com.talvovex.spaceinvaders.gameobject;

/**
 * A game object moved by velocity.
 */
public interface IPhysic {
	public void setVelocity(float pVelocity);

	public void setVelocity(float pVelocityX, float pVelocityY);

	public void setVelocityX(float pVelocityX);

	public void setVelocityY(float pVelocityY);
}
