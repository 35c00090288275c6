/*
 * Animated enemy with no physics. It starts hidden and flagged destroyed. Respawn and destroy only
 * toggle visibility and that flag, then call empty hooks for subclasses. Fire just forwards to
 * onFire.
 */
package com.talvovex.spaceinvaders.gameobject;

import com.talvovex.spaceinvaders.common.ScreenInfo;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class EnemyShip extends AnimatedSprite implements IShip, IGameObject {
	private boolean isDestroy = true;

	public EnemyShip(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		// Scaling from the top-left corner keeps getX and getY at the sprite's visible top-left
		// corner.
		setScaleCenter(0, 0);
		setScale(ScreenInfo.SCALE * ScreenInfo.SPRITE_SCALE);
		setVisible(false);
		animate(200);
	}

	@Override
	public void fire() {
		onFire();
	}

	@Override
	public void destroy(int destroyFlag) {
		isDestroy = true;
		setVisible(false);
		onDestroy(destroyFlag);
	}

	@Override
	public void respawn(float pX, float pY) {
		setPosition(pX, pY);
		isDestroy = false;
		setVisible(true);
		onRespawn(pX, pY);
	}

	@Override
	public boolean isDestroy() {
		return isDestroy;
	}

	protected void onRespawn(float pX, float pY) {
	}

	protected void onDestroy(int destroyFlag) {
	}

	protected void onFire() {
	}

}
