/*
 * Player-controlled ship whose velocity is set from outside. A per-frame handler stops it at the
 * left or right viewport edge, and respawn restarts its animation. Fire launches the single shared
 * player bullet from the ship's top centre.
 */
package com.talvovex.spaceinvaders.gameobject;

import com.talvovex.spaceinvaders.common.GameRepository;
import com.talvovex.spaceinvaders.common.ScreenInfo;
import com.talvovex.spaceinvaders.common.SpaceInvadersSoundEngine;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class PlayerShip extends PhysicAnimatedSprite implements IShip {
	public static final float PLAYER_SHIP_SPEED = 80f;
	public static final long ANIMATE_SPEED = 200;

	public PlayerShip(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		registerUpdateHandler(updateHandler);
	}

	private IUpdateHandler updateHandler = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (!isDestroy) {
				// Only the edge the ship is moving toward is checked, so a ship stopped at an edge
				// can still move away from it.
				if (mPhysicHandler.getVelocityX() < 0) {
					if (getX() <= ScreenInfo.VIEWPORT_LEFT)
						mPhysicHandler.setVelocity(0, 0);
				} else if (mPhysicHandler.getVelocityX() > 0) {
					if (getX() >= ScreenInfo.VIEWPORT_RIGHT - getWidthScaled())
						mPhysicHandler.setVelocity(0, 0);
				}
			}
		}
	};

	protected void onRespawn() {
		animate(ANIMATE_SPEED);
		super.onRespawn();
	}

	@Override
	public void fire() {
		// Firing only while the shared bullet is inactive limits the player to one bullet at a
		// time; otherwise the call does nothing.
		if (GameRepository.playerBullet.isDestroy) {
			float pX = (getWidthScaled() - GameRepository.playerBullet.getWidthScaled()) / 2 + getX();
			float pY = getY();
			GameRepository.playerBullet.respawn(pX, pY);
			GameRepository.soundEngine.playSound(SpaceInvadersSoundEngine.SHOT_SOUND);
		}
	}
}
