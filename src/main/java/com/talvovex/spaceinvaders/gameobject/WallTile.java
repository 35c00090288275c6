/*
 * One destructible wall block that takes six hits. Each hit before the last advances its tile
 * frame, and the sixth hides it and marks it destroyed. Respawn restores full health and the first
 * frame.
 */
package com.talvovex.spaceinvaders.gameobject;

import com.talvovex.spaceinvaders.common.ScreenInfo;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class WallTile extends TiledSprite {
	private static final int LIVE = 6;

	private int live = LIVE;
	/**
	 * Starts true, so a tile counts as gone until its first respawn.
	 */
	private boolean isDestroy = true;

	public WallTile(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		setPosition(0, 0);
		setScaleCenter(0, 0);
		setScale(ScreenInfo.SCALE);
		setPosition(pX, pY);
		setVisible(false);
	}

	public void beDamage() {
		live--;
		if (live > 0) {
			nextTile();
		} else {
			onDestroy();
		}
	}

	public void respawn(float pX, float pY) {
		setPosition(pX, pY);
		setCurrentTileIndex(0);
		live = LIVE;
		setVisible(true);
		isDestroy = false;
	}

	public void onDestroy() {
		setVisible(false);
		isDestroy = true;
	}

	public boolean isDestroy() {
		return isDestroy;
	}
}
