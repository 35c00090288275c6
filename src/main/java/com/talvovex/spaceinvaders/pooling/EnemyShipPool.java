/*
 * Pools enemy ships and wires each one into the rest of the game. When a ship fires, it takes a
 * bullet from the shared bullet pool, respawns it centred under itself and plays the shot sound.
 * When a ship is shot down, it plays the explosion sound, goes back to this pool and places an
 * explosion from the explosion pool over where it was. Obtaining a ship attaches it to the layer.
 * Recycling a ship queues its detach on the engine's update thread, while the pool takes it back
 * at once.
 */
package com.talvovex.spaceinvaders.pooling;

import com.talvovex.spaceinvaders.common.GameRepository;
import com.talvovex.spaceinvaders.common.SpaceInvadersSoundEngine;
import com.talvovex.spaceinvaders.effect.ExplosionEffect;
import com.talvovex.spaceinvaders.gameobject.EnemyBullet;
import com.talvovex.spaceinvaders.gameobject.EnemyShip;
import com.talvovex.spaceinvaders.gameobject.IGameObject;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

public class EnemyShipPool extends GenericPool<EnemyShip> {
	private Engine mEngine;
	private Layer mLayer;
	private TiledTextureRegion mTiledTextureRegion;

	public EnemyShipPool(Engine pEngine, Layer pLayer,
			TiledTextureRegion pTiledTextureRegion) {
		mEngine = pEngine;
		mLayer = pLayer;
		mTiledTextureRegion = pTiledTextureRegion;
	}

	@Override
	protected EnemyShip onAllocatePoolItem() {
		// Each ship gets its own clone of the tiled region instead of sharing the pool's one.
		EnemyShip enemyShip = new EnemyShip(0, 0, mTiledTextureRegion.clone()) {
			@Override
			protected void onFire() {
				EnemyBullet enemyBullet = GameRepository.monsterShipBulletPool
						.obtainPoolItem();
				// Centres the bullet horizontally under the ship: a ship 40 wide at x 100 with a
				// bullet 4 wide gives (40 - 4) / 2 + 100 = 118.
				float x = (this.getWidthScaled() - enemyBullet
						.getWidthScaled())
						/ 2 + this.getX();
				// The bullet starts at the ship's bottom edge, so it leaves from below the ship.
				float y = this.getY() + this.getHeightScaled();
				enemyBullet.respawn(x, y);
				GameRepository.soundEngine.playSound(SpaceInvadersSoundEngine.SHOT_SOUND);
				super.onFire();
			}

			@Override
			protected void onDestroy(int reason) {
				// only a ship that was shot down is recycled and explodes
				if (reason == IGameObject.DF_BE_KILL) {
					GameRepository.soundEngine.playSound(SpaceInvadersSoundEngine.EXPLOSION_SOUND);
					// The ship's position is still read after this call, which works because the
					// detach only runs later on the update thread.
					recyclePoolItem(this);
					ExplosionEffect explosionEffect = GameRepository.explosionPool
							.obtainPoolItem();
					// Centres the explosion on the ship: a 40 by 30 ship at (100, 50) with a 64 by
					// 64 explosion gives x 88 and y 33.
					float x = this.getX()
							+ (this.getWidthScaled() - explosionEffect
									.getWidthScaled()) / 2f;
					float y = this.getY()
							+ (this.getHeightScaled() - explosionEffect
									.getHeightScaled()) / 2f;
					explosionEffect.setPosition(x, y);
					// Needed because the explosion pool hides each explosion it creates or takes
					// back.
					explosionEffect.setVisible(true);
					explosionEffect.startEffect();
				}
				super.onDestroy(reason);
			}
		};
		return enemyShip;
	}

	@Override
	protected void onHandleObtainItem(EnemyShip pItem) {
		mLayer.attachChild(pItem);
		super.onHandleObtainItem(pItem);
	}

	@Override
	protected void onHandleRecycleItem(final EnemyShip pItem) {
		this.mEngine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				mLayer.detachChild(pItem);
			}
		});
		super.onHandleRecycleItem(pItem);
	}

	/**
	 * @return the mLayer
	 */
	public Layer getLayer() {
		return mLayer;
	}

	/**
	 * @param pLayer
	 *            the mLayer to set
	 */
	public void setLayer(Layer pLayer) {
		this.mLayer = pLayer;
	}

}
