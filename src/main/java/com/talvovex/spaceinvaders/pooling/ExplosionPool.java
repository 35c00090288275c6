package com.talvovex.spaceinvaders.pooling;

import com.talvovex.spaceinvaders.effect.ExplosionEffect;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

/**
 * Pool of explosion effects that recycle themselves when their effect ends.
 */
public class ExplosionPool extends GenericPool<ExplosionEffect> {
	private Engine mEngine;
	private Layer mLayer;
	private TiledTextureRegion mTiledTextureRegion;

	public ExplosionPool(Engine pEngine, Layer pLayer,
			TiledTextureRegion pTiledTextureRegion) {
		this.mEngine = pEngine;
		this.mLayer = pLayer;
		this.mTiledTextureRegion = pTiledTextureRegion;
	}

	@Override
	protected ExplosionEffect onAllocatePoolItem() {
		ExplosionEffect explosionEffect = new ExplosionEffect(0, 0,
				mTiledTextureRegion) {
			@Override
			public void onEndEffect() {
				recyclePoolItem(this);
				super.onEndEffect();
			}

		};
		// New explosions start hidden. The caller shows one only after positioning it.
		explosionEffect.setVisible(false);
		return explosionEffect;
	}

	@Override
	protected void onHandleObtainItem(ExplosionEffect pItem) {
		this.mLayer.attachChild(pItem);
		super.onHandleObtainItem(pItem);
	}

	@Override
	protected void onHandleRecycleItem(final ExplosionEffect pItem) {
		mEngine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				// A recycled explosion is hidden as well as detached, so a reused one stays
				// invisible until shown again. One already reused and playing is left alone.
				if (!pItem.isAnimationRunning()) {
					pItem.setVisible(false);
					mLayer.detachChild(pItem);
				}
			}
		});
		super.onHandleRecycleItem(pItem);
	}

	/**
	 * @param pLayer
	 *            the mLayer to set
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
