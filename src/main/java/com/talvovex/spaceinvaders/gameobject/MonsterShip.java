/*
 * Bonus ship that crosses the screen from left to right. Respawn gives it a rightward speed, and a
 * per-frame handler self-destroys it once its right edge reaches the viewport's right side. Fire
 * takes an enemy bullet from a shared pool, spawns it and plays the shot sound.
 */
package com.talvovex.spaceinvaders.gameobject;

import com.talvovex.spaceinvaders.common.GameRepository;
import com.talvovex.spaceinvaders.common.ScreenInfo;
import com.talvovex.spaceinvaders.common.SpaceInvadersSoundEngine;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MonsterShip extends PhysicAnimatedSprite implements IShip {
	public static float MONSTER_SHIP_RESPAWN_DELAY = 40f;
	public static float MONSTER_SHIP_SPEED = 70f;
	public static float MONSTER_SHIP_ATTACK_DELAY = 4f;

	public MonsterShip(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		registerUpdateHandler(updateHandler);
	}

	private IUpdateHandler updateHandler = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Subtracting the scaled width makes this test the ship's right edge rather than its
			// left.
			if (!isDestroy && getX() >= ScreenInfo.VIEWPORT_RIGHT - getWidthScaled()) {
				destroy(DF_SELF_DESTROY);
			}
		}
	};

	protected void onRespawn() {
		mPhysicHandler.setVelocityX(MONSTER_SHIP_SPEED * ScreenInfo.SCALE);
		super.onRespawn();
	}

	@Override
	public void fire() {
		// Centres the bullet horizontally: ship x 100, ship width 40 and playerBullet width 4 give
		// (40 - 4) / 2 + 100 = 118.
		float pX = (getWidthScaled() - GameRepository.playerBullet.getWidthScaled()) / 2 + getX();
		float pY = ScreenInfo.VIEWPORT_TOP + getHeightScaled();
		EnemyBullet bullet = GameRepository.monsterShipBulletPool.obtainPoolItem();
		bullet.respawn(pX, pY);
		GameRepository.soundEngine.playSound(SpaceInvadersSoundEngine.SHOT_SOUND);
	}

	@Override
	protected void onDestroy(int destroyFlag) {
		super.onDestroy(destroyFlag);
	}

}
