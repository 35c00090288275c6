/*
 * Player projectile that rises up the screen. Respawn gives it an upward (negative y) speed,
 * chosen by orientation and scaled by ScreenInfo.SCALE. A per-frame handler self-destroys it at
 * the top of the viewport, and destruction parks it at y -30.
 */
package com.talvovex.spaceinvaders.gameobject;

import com.talvovex.spaceinvaders.common.ScreenInfo;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PlayerBullet extends PhysicSprite {
	public static final float PLAYER_BULLET_SPEED_LANDSCAPE = 150f;
	public static final float PLAYER_BULLET_SPEED_PORTRAIT = 250f;

	public PlayerBullet(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		registerUpdateHandler(updateHandler);
	}

	private IUpdateHandler updateHandler = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Without the isDestroy check, a bullet parked at y -30 could keep passing this test
			// and be destroyed again every frame.
			if (!isDestroy && getY() <= ScreenInfo.VIEWPORT_TOP)
				destroy(DF_SELF_DESTROY);
		}
	};

	@Override
	protected void onDestroy(int flagDestroy) {
		setPosition(0, -30f);
		super.onDestroy(flagDestroy);
	}

	@Override
	protected void onRespawn() {
		if (ScreenInfo.SCREEN_ORIENTATION == ScreenInfo.SCREEN_ORIENTATION_LANDSCAPE)
			mPhysicsHandler.setVelocityY(-(PLAYER_BULLET_SPEED_LANDSCAPE * ScreenInfo.SCALE));
		else
			mPhysicsHandler.setVelocityY(-(PLAYER_BULLET_SPEED_PORTRAIT * ScreenInfo.SCALE));
		super.onRespawn();
	}
}
