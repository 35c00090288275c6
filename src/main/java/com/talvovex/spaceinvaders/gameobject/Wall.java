/*
 * Invisible rectangle that holds five destructible tiles in an arch: three across the top and one
 * under each outer top tile. Its collidesWith override both tests for overlap and applies damage.
 * It splits the wall into left, middle and right thirds by the bullet's x, and the nearest live
 * tile in that third absorbs the bullet. Tiles are attached as children, so their positions are
 * relative to the wall.
 */
package com.talvovex.spaceinvaders.gameobject;

import com.talvovex.spaceinvaders.common.GameRepository;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.IShape;

public class Wall extends Rectangle {
	/**
	 * Indices: 0 bottom-left, 1 top-left, 2 top-middle, 3 top-right, 4 bottom-right.
	 */
	private WallTile[] tiles;
	@Override
	public boolean collidesWith(IShape pOtherShape) {
		if (super.collidesWith(pOtherShape)) {
			float pX = pOtherShape.getX();
			float blockX = getX();
			// vùng trái
			if (pX < (blockX + tiles[2].getX())) {
				// The player bullet rises, so it hits the bottom tile before the top one. Any
				// other shape is cast to EnemyBullet and, falling, hits the top tile first. When
				// both tiles are gone, the bullet passes through.
				if (pOtherShape == GameRepository.playerBullet) {
					if (tiles[0].isDestroy() == false) {
						GameRepository.playerBullet.destroy(IGameObject.DF_SELF_DESTROY);
						tiles[0].beDamage();
					} else if (tiles[1].isDestroy() == false) {
						GameRepository.playerBullet.destroy(IGameObject.DF_SELF_DESTROY);
						tiles[1].beDamage();
					}
				} else {
					if (tiles[1].isDestroy() == false) {
						((EnemyBullet) pOtherShape).destroy(IGameObject.DF_SELF_DESTROY);
						tiles[1].beDamage();
					} else if (tiles[0].isDestroy() == false) {
						((EnemyBullet) pOtherShape).destroy(IGameObject.DF_SELF_DESTROY);
						tiles[0].beDamage();
					}
				}
				// vùng giữa
			} else if (pX < (blockX + tiles[3].getX())) {
				if (tiles[2].isDestroy() == false) {
					if (pOtherShape == GameRepository.playerBullet) {
						GameRepository.playerBullet.destroy(IGameObject.DF_SELF_DESTROY);
					} else {
						((EnemyBullet) pOtherShape).destroy(IGameObject.DF_SELF_DESTROY);
					}
					tiles[2].beDamage();
				}
				// vùng phải
			} else {
				if (pOtherShape == GameRepository.playerBullet) {
					if (tiles[4].isDestroy() == false) {
						GameRepository.playerBullet.destroy(IGameObject.DF_SELF_DESTROY);
						tiles[4].beDamage();
					} else if (tiles[3].isDestroy() == false) {
						GameRepository.playerBullet.destroy(IGameObject.DF_SELF_DESTROY);
						tiles[3].beDamage();
					}
				} else {
					if (tiles[3].isDestroy() == false) {
						((EnemyBullet) pOtherShape).destroy(IGameObject.DF_SELF_DESTROY);
						tiles[3].beDamage();
					} else if (tiles[4].isDestroy() == false) {
						((EnemyBullet) pOtherShape).destroy(IGameObject.DF_SELF_DESTROY);
						tiles[4].beDamage();
					}
				}
			}
		}
		// Rechecked after a bullet may have been destroyed, which also moves it to its parking
		// position.
		return super.collidesWith(pOtherShape);
	}

	public Wall(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
		setColor(0, 0, 0, 0);
		tiles = new WallTile[5];
		tiles[0] = new WallTile(0, 0, GameRepository.wallTileRegion.clone());
		float TILE_WIDTH = tiles[0].getWidthScaled();
		float TILE_HEIGHT = tiles[0].getHeightScaled();
		setSize(3 * TILE_WIDTH, 2 * TILE_HEIGHT);
		tiles[0].setPosition(0, TILE_HEIGHT);
		tiles[4] = new WallTile(2 * TILE_WIDTH, TILE_HEIGHT, GameRepository.wallTileRegion.clone());
		for (int i = 1; i < 4; i++) {
			tiles[i] = new WallTile((i - 1) * TILE_WIDTH, 0, GameRepository.wallTileRegion.clone());
		}
	}

	public void respawn(float pX, float pY) {
		setPosition(pX, pY);
		for (WallTile tile : tiles) {
			tile.respawn(tile.getX(), tile.getY());
		}
	}

	@Override
	public void onAttached() {
		attachChild(tiles[0]);
		attachChild(tiles[1]);
		attachChild(tiles[2]);
		attachChild(tiles[3]);
		attachChild(tiles[4]);
		super.onAttached();
	}

	@Override
	public void onDetached() {
		detachChild(tiles[0]);
		detachChild(tiles[1]);
		detachChild(tiles[2]);
		detachChild(tiles[3]);
		detachChild(tiles[4]);
		super.onDetached();
	}
}
