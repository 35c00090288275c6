package com.talvovex.spaceinvaders.pooling;

import android.util.Log;

import com.talvovex.spaceinvaders.common.GameRepository;
import com.talvovex.spaceinvaders.gameobject.EnemyBullet;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

/**
 * Pool of enemy bullets. While live, each bullet sits in GameRepository.usingMonsterShipBullets,
 * and it returns itself to this pool when destroyed.
 */
public class EnemyBulletPool extends GenericPool<EnemyBullet>{
	private Engine mEngine;
	private Layer mLayer;
	private TextureRegion mTextureRegion;
	

	public EnemyBulletPool(Engine pEngine, Layer pLayer,
			TextureRegion pTextureRegion) {
		mEngine = pEngine;
		mLayer = pLayer;
		mTextureRegion = pTextureRegion;
	}

	@Override
	protected EnemyBullet onAllocatePoolItem() {
		final EnemyBullet enemyBullet = new EnemyBullet(0, 0, mTextureRegion) {
			@Override
			protected void onRespawn() {
				// Every respawn adds the bullet to the shared live list, and onDestroy removes it
				// again.
				GameRepository.usingMonsterShipBullets.add(this);
				super.onRespawn();
			}

			@Override
			protected void onDestroy(int reason) {
				GameRepository.usingMonsterShipBullets.remove(this);
				// Unlike ships, a bullet is recycled whatever the destroy reason.
				recyclePoolItem(this);
				Log.d("Dan duoc tieu diet :", String.format("So luong hien tai %d", GameRepository.usingMonsterShipBullets.size()));
				super.onDestroy(reason);
			}

		};
		return enemyBullet;
	}
	
	@Override
	protected void onHandleObtainItem(EnemyBullet pItem) {
		mLayer.attachChild(pItem);
		super.onHandleObtainItem(pItem);
	}
	
	@Override
	protected void onHandleRecycleItem(final EnemyBullet pItem) {
		// The detach is queued for the update thread, but the pool takes the bullet back at once.
		// A bullet that was fired again before the detach runs stays on the layer.
		mEngine.runOnUpdateThread( new Runnable() {

			@Override
			public void run() {
				if (pItem.isDestroy()) {
					mLayer.detachChild(pItem);
				}
			}
		});
		super.onHandleRecycleItem(pItem);
	}

	/**
	 * @param pLayer the mLayer to set
	 */
	public void setLayer(Layer pLayer) {
		this.mLayer = pLayer;
	}

	/**
	 * @return the mLayer
	 */
	public Layer getLayer() {
		return mLayer;
	}
}
