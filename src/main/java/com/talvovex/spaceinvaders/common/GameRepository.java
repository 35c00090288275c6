/*
 * Holds game-wide state as static fields: tuning constants, texture regions, the sound engine,
 * options, pooled and live game objects, and on-screen control sprites. Other classes read and
 * write these directly, so each field must be assigned by its loader before use.
 * initGameController builds the left, right and fire touch sprites and lays them out from
 * ScreenInfo values; it needs the three button regions loaded and ScreenInfo.RetrieveScreenInfo
 * already run, and its handlers use playerShip when touched.
 */
package com.talvovex.spaceinvaders.common;

import com.talvovex.spaceinvaders.background.ScrollBackground;
import com.talvovex.spaceinvaders.gameobject.EnemyBullet;
import com.talvovex.spaceinvaders.gameobject.EnemyShip;
import com.talvovex.spaceinvaders.gameobject.MonsterShip;
import com.talvovex.spaceinvaders.gameobject.PlayerBullet;
import com.talvovex.spaceinvaders.gameobject.PlayerShip;
import com.talvovex.spaceinvaders.gameobject.Wall;
import com.talvovex.spaceinvaders.pooling.EnemyBulletPool;
import com.talvovex.spaceinvaders.pooling.EnemyShipPool;
import com.talvovex.spaceinvaders.pooling.ExplosionPool;
import com.talvovex.spaceinvaders.user.StatusBar;

import java.util.LinkedList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class GameRepository {

	// ===========================================================
	// Constants
	// ===========================================================
	public static final int RIGHT_DIRECTION = 1;
	public static final int LEFT_DIRECTION = 0;

	public static final boolean RESET_POSITION = false;

	/**
	 * Values returned by Option.getController, which maps stored "0" and "1" to these.
	 */
	public static final int TOUCH_CONTROLLER = 0;
	public static final int ACCEL_CONTROLLER = 1;

	/**
	 * Not final: ScreenInfo.RetrieveScreenInfo overwrites it with MARGIN_DEFAULT times SCALE, so
	 * it holds 20 only until then.
	 */
	public static float MARGIN = 20.0f;

	public static final float MARGIN_DEFAULT = 20.0f;
	public static float DELAY_MOVE_TIME = 2.0f;

	/**
	 * Starts as accelerometer, while Option.getController falls back to touch when no choice is
	 * stored.
	 */
	public static int CONTROLLER_TYPE = ACCEL_CONTROLLER;

	public static float ENEMY_SHIP_ATTACK_DELAY = 4f;

	// ===========================================================
	// Fields
	// ===========================================================

	public static Option gameOption;

	public static SpaceInvadersSoundEngine soundEngine;

	public static TiledTextureRegion playerShipRegion;

	public static TextureRegion playerBulletRegion;

	public static TiledTextureRegion battleShipRegion;

	public static TiledTextureRegion lightShipRegion;

	public static TiledTextureRegion mediumShipRegion;

	public static TiledTextureRegion monsterShipRegion;

	public static TextureRegion enemyBulletRegion;

	public static TiledTextureRegion explosionRegion;

	public static TiledTextureRegion leftButtonRegion;

	public static TiledTextureRegion rightButtonRegion;

	public static TiledTextureRegion fireButtonRegion;

	public static StatusBar statusBar;

	public static TextureRegion backgroundRegion;

	public static PlayerShip playerShip;

	public static PlayerBullet playerBullet;

	public static EnemyShip[][] enemyShips;

	public static EnemyShipPool battleShipPool;

	public static EnemyShipPool mediumShipPool;

	public static EnemyShipPool lightShipPool;

	public static MonsterShip monsterShip;

	public static EnemyBulletPool monsterShipBulletPool;

	/**
	 * Created eagerly, unlike the other object fields, so it exists before any loader runs.
	 */
	public static LinkedList<EnemyBullet> usingMonsterShipBullets = new LinkedList<EnemyBullet>();

	public static TiledSprite leftButton;

	public static TiledSprite rightButton;

	public static TiledSprite fireButton;

	public static ScrollBackground background;

	public static TiledTextureRegion wallTileRegion;

	public static Wall[] walls;

	public static ExplosionPool explosionPool;

	public static Rectangle effectRect;

	/**
	 * Gate checked by every control touch handler; while false, touches are consumed but change
	 * nothing.
	 */
	public static boolean GAME_READY = false;

	/**
	 * Extra factor applied on top of SCALE to the control sprites in landscape only.
	 */
	private static final float LANDSCAPE_CONTROL_SCALE = 1.5f;

	public GameRepository() {

	}

	public static void initGameController() {
		GameRepository.leftButton = new TiledSprite(0, 0, leftButtonRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent sceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// A press moves the ship left at 80 times SCALE and shows the pressed tile;
				// release or leaving the area stops the ship and restores tile 0.
				if (sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && GameRepository.GAME_READY) {
					playerShip.setVelocityX(-80.0f * ScreenInfo.SCALE);
					this.setCurrentTileIndex(1);
				} else if ((sceneTouchEvent.getAction() == TouchEvent.ACTION_UP || sceneTouchEvent
						.getAction() == TouchEvent.ACTION_OUTSIDE) && GameRepository.GAME_READY) {
					// setVelocity(0, 0) clears both axes, so releasing either arrow stops all
					// movement even if the other is still held.
					playerShip.setVelocity(0, 0);
					this.setCurrentTileIndex(0);
				}
				// Returns true in every case, so the touch is treated as handled even before the
				// game is ready.
				return true;
			}
		};
		GameRepository.rightButton = new TiledSprite(0, 0, rightButtonRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent sceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && GameRepository.GAME_READY) {
					playerShip.setVelocityX(80.0f * ScreenInfo.SCALE);
					this.setCurrentTileIndex(1);
				} else if ((sceneTouchEvent.getAction() == TouchEvent.ACTION_UP || sceneTouchEvent
						.getAction() == TouchEvent.ACTION_OUTSIDE) && GameRepository.GAME_READY) {
					playerShip.setVelocity(0, 0);
					this.setCurrentTileIndex(0);
				}

				return true;
			}
		};
		GameRepository.fireButton = new TiledSprite(0, 0, fireButtonRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent sceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && GameRepository.GAME_READY) {
					// Fires once per press; holding the button does not repeat.
					playerShip.fire();
					this.setCurrentTileIndex(1);
				} else if ((sceneTouchEvent.getAction() == TouchEvent.ACTION_UP
						|| sceneTouchEvent.getAction() == TouchEvent.ACTION_OUTSIDE) && GameRepository.GAME_READY) {
					this.setCurrentTileIndex(0);
				}

				return true;
			}
		};

		if (ScreenInfo.SCREEN_ORIENTATION == ScreenInfo.SCREEN_ORIENTATION_LANDSCAPE) {

			// Landscape: controls are enlarged to 1.5 times SCALE and centred vertically on the
			// viewport, arrows at the left edge, fire at the right edge.
			final float CONTROL_SCALE = ScreenInfo.SCALE * LANDSCAPE_CONTROL_SCALE;

			// E.g. VIEWPORT_TOP 0 and VIEWPORT_HEIGHT 480 give centerY 240; a button 96 high after
			// scaling is placed at y 192.
			final float centerY = ScreenInfo.VIEWPORT_TOP + ScreenInfo.VIEWPORT_HEIGHT / 2.0f;
			// Scaling about the top-left corner keeps the position set below as the scaled
			// sprite's top-left, so the getWidthScaled and getHeightScaled arithmetic lines up.
			leftButton.setScaleCenter(0, 0);
			leftButton.setScale(CONTROL_SCALE);
			leftButton.setPosition(
					0,
					centerY - leftButton.getHeightScaled() / 2.0f);

			rightButton.setScaleCenter(0, 0);
			rightButton.setScale(CONTROL_SCALE);
			rightButton.setPosition(leftButton.getWidthScaled() + 10.0f * ScreenInfo.SCALE,
					centerY - rightButton.getHeightScaled() / 2.0f);

			fireButton.setScaleCenter(0, 0);
			fireButton.setScale(CONTROL_SCALE);
			fireButton.setPosition(
					ScreenInfo.CAMERA_WIDTH - fireButton.getWidthScaled(),
					centerY - fireButton.getHeightScaled() / 2.0f);

		} else {
			// Portrait: controls use plain SCALE and sit on the camera's bottom edge; here the gap
			// between the arrows is 10 unscaled pixels.
			leftButton.setScaleCenter(0, 0);
			leftButton.setScale(ScreenInfo.SCALE);
			leftButton.setPosition(0, ScreenInfo.CAMERA_HEIGHT
					- leftButton.getHeightScaled());

			rightButton.setScaleCenter(0, 0);
			rightButton.setScale(ScreenInfo.SCALE);
			rightButton.setPosition(leftButton.getWidthScaled() + 10, ScreenInfo.CAMERA_HEIGHT
					- rightButton.getHeightScaled());

			fireButton.setScaleCenter(0, 0);
			fireButton.setScale(ScreenInfo.SCALE);
			fireButton.setPosition(
					ScreenInfo.CAMERA_WIDTH - fireButton.getWidthScaled(),
					ScreenInfo.CAMERA_HEIGHT - fireButton.getHeightScaled());
		}

	}
}
