/*
 * Enemy projectile that falls down the screen. Respawn gives it a downward speed, chosen by
 * orientation and scaled by ScreenInfo.SCALE. A per-frame handler self-destroys it once it reaches
 * the bottom of the viewport, and destruction parks it at y -60.
 */
package com.talvovex.spaceinvaders.gameobject;

import com.talvovex.spaceinvaders.common.ScreenInfo;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class EnemyBullet extends PhysicSprite {
	public static final float ENEMY_BULLET_SPEED_LANDSCAPE = 150f;
	public static final float ENEMY_BULLET_SPEED_PORTRAIT = 250f;

	public EnemyBullet(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		registerUpdateHandler(updateHandler);
	}

	/**
	 * Field initialisers run before the constructor body, so this is already non-null when the
	 * constructor registers it.
	 */
	private IUpdateHandler updateHandler = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (!isDestroy && getY() >= ScreenInfo.VIEWPORT_BOTTOM) {
				destroy(DF_SELF_DESTROY);
			}
		}
	};

	@Override
	protected void onRespawn() {
		// For example, landscape at SCALE 2 gives a downward velocity of 150 * 2 = 300.
		if (ScreenInfo.SCREEN_ORIENTATION == ScreenInfo.SCREEN_ORIENTATION_LANDSCAPE)
			mPhysicsHandler.setVelocityY(ENEMY_BULLET_SPEED_LANDSCAPE * ScreenInfo.SCALE);
		else
			mPhysicsHandler.setVelocityY(ENEMY_BULLET_SPEED_PORTRAIT * ScreenInfo.SCALE);
		super.onRespawn();
	}

	@Override
	protected void onDestroy(int flagDestroy) {
		setPosition(0, -60f);
		super.onDestroy(flagDestroy);
	}

}
