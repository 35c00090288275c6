// Stand-in for the 2D engine: what the scene graph and the modifiers use of an entity.
package org.anddev.andengine.entity;

public interface IEntity {
	public float getX();

	public float getY();

	public void setPosition(float pX, float pY);

	public void setAlpha(float pAlpha);

	public void setScale(float pScale);

	public void setRotation(float pRotation);

	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY);

	public void attachChild(IEntity pEntity);

	public boolean detachChild(IEntity pEntity);

	public void onAttached();

	public void onDetached();

	public void onUpdate(float pSecondsElapsed);
}
