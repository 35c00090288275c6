/*
 * Runs one Space Invaders session on AndEngine. It builds the engine, loads textures and fonts,
 * and sets up the scene, then drives play through update handlers and repeating timers registered
 * on the scene. Most game state lives in static fields of GameRepository, Hud, MonsterShip and
 * this class, and the collision handlers, timer actions and controls do nothing unless
 * GameRepository.GAME_READY is true. stopGame clears that flag and resumeGame sets it, so the
 * level intro, level clear, player death and win animations each pause play while they run.
 * Clearing a wave below the final level leads to nextLevel, which refills a 5 by 5 enemy grid from
 * pools and shortens the attack and move delays.
 */
package com.talvovex.spaceinvaders.game;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import com.talvovex.spaceinvaders.background.ScrollBackground;
import com.talvovex.spaceinvaders.common.GameDialogBuilder;
import com.talvovex.spaceinvaders.common.GameRepository;
import com.talvovex.spaceinvaders.common.Option;
import com.talvovex.spaceinvaders.common.ScreenInfo;
import com.talvovex.spaceinvaders.common.SpaceInvadersSoundEngine;
import com.talvovex.spaceinvaders.effect.ExplosionEffect;
import com.talvovex.spaceinvaders.gameobject.EnemyBullet;
import com.talvovex.spaceinvaders.gameobject.EnemyShip;
import com.talvovex.spaceinvaders.gameobject.IGameObject;
import com.talvovex.spaceinvaders.gameobject.MonsterShip;
import com.talvovex.spaceinvaders.gameobject.PlayerBullet;
import com.talvovex.spaceinvaders.gameobject.PlayerShip;
import com.talvovex.spaceinvaders.gameobject.Wall;
import com.talvovex.spaceinvaders.pooling.EnemyBulletPool;
import com.talvovex.spaceinvaders.pooling.EnemyShipPool;
import com.talvovex.spaceinvaders.pooling.ExplosionPool;
import com.talvovex.spaceinvaders.user.Hud;
import com.talvovex.spaceinvaders.user.StatusBar;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationAtModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Ties the engine load callbacks to the game rules, and listens to the accelerometer and, in
 * accelerometer controller mode, to scene touches for firing.
 */
public class GameActivity extends LayoutGameActivity implements
		IAccelerometerListener, Scene.IOnSceneTouchListener
{
	/**
	 * Layout used by LayoutGameActivity; it holds the render surface named by
	 * getRenderSurfaceViewID and the ad view looked up in onCreate.
	 */
	protected int getLayoutID() {
		return R.layout.main;
	}

	protected int getRenderSurfaceViewID() {
		return R.id.render_view;
	}

	/**
	 * Grid size for GameRepository.enemyShips, indexed [row][column]. Rows 0 and 1 hold light
	 * ships, 2 and 3 medium ships and 4 battle ships, matching both the score switch and
	 * nextLevel.
	 */
	public static final int NUM_COL = 5;
	public static final int NUM_ROW = 5;

	// ===========================================================
	// Fields
	// ===========================================================
	private Scene gameScene;
	/**
	 * Green fonts: mDefaultFont at 25 * SCALE for the status bar, mWarningFont at 75 * SCALE for
	 * the level, clear, win and game over banners.
	 */
	private Font mDefaultFont;
	private Texture mDefaultFontTexture;
	private Font mWarningFont;

	/**
	 * Size of one medium enemy ship, measured once in onLoadComplete; it serves as the grid cell
	 * size and the sideways step for every enemy type.
	 */
	private float shipWidth;
	private float shipHeight;
	/**
	 * Enemies still alive in the grid: nextLevel sets it to NUM_ROW * NUM_COL (25), each kill
	 * takes one off, and reaching 0 ends the wave.
	 */
	private int enemyCount = 0;
	/**
	 * Current horizontal march direction, read and flipped only by moveHandler.
	 */
	private int curDirection = GameRepository.LEFT_DIRECTION;
	/**
	 * Amounts subtracted from the enemy fire and move delays on each nextLevel call; both are set
	 * in onLoadComplete.
	 */
	public static float FIRE_ENEMY_DECREASE_RANGE;
	public static float MOVE_ENEMY_DECREASE_RANGE;

	/**
	 * Enemy step sizes per move tick: sideways by one ship width, downward by one ship height in
	 * portrait or half of it in landscape.
	 */
	public static float LEFT_RIGHT_STEP;
	public static float UP_DOWN_STEP;
	
	/**
	 * Level from which clearing the wave calls onWin instead of levelClear; set to 8 in
	 * onLoadComplete.
	 */
	public static float FINAL_LEVEL;

	/**
	 * The player explosion sprite effect.
	 */
	private ExplosionEffect mPlayerExplosionEffect;

	// ===========================================================
	// Update handler
	// ===========================================================
	/**
	 * Check the player bullet collision.
	 */
	private final IUpdateHandler checkPlayerBulletCollision = new IUpdateHandler()
	{
		@Override
		public void reset()
		{
			// Do nothing
		}

		// Runs every frame. A live player bullet is tested first against the monster ship, then
		// against the enemy grid, and then, in portrait only, against the walls.
		@Override
		public void onUpdate(float pSecondsElapsed)
		{
			// Only if the game is ready.
			if (GameRepository.GAME_READY)
			{
				// Only if player bullet is ready.
				if (!GameRepository.playerBullet.isDestroy())
				{
					// Check the collision with monster ship.
					if (GameRepository.playerBullet
							.collidesWith(GameRepository.monsterShip)
							&& !GameRepository.monsterShip.isDestroy())
					{
						// DF_BE_KILL is the destruction that plays sound and explosion in the
						// onDestroy overrides below. The bullet is removed with DF_SELF_DESTROY.
						GameRepository.playerBullet.destroy(IGameObject.DF_SELF_DESTROY);
						// A hit needs a living monster; a bullet overlapping an already destroyed
						// monster falls through to the grid check instead.
						GameRepository.monsterShip.destroy(IGameObject.DF_BE_KILL);
						// A boss kill adds BOSS_SCORE and refreshes the status bar at once.
						Hud.SCORE += Hud.BOSS_SCORE;
						GameRepository.statusBar.setStatus(Hud.LEVEL,
								Hud.SCORE, Hud.LIVE);
					}
					else
					{
						// Check enemy ship.
						for (int i = 0; i < NUM_ROW; i++)
						{
							for (int j = 0; j < NUM_COL; j++)
							{
								// Killed cells are set to null, so every loop over the grid treats
								// null as an empty slot.
								if (GameRepository.enemyShips[i][j] != null)
								{
									if (GameRepository.playerBullet
											.collidesWith(GameRepository.enemyShips[i][j]))
									{
										GameRepository.playerBullet.destroy(IGameObject.DF_SELF_DESTROY);
										GameRepository.enemyShips[i][j].destroy(IGameObject.DF_BE_KILL);
										// Clearing the cell keeps this ship out of later
										// collision, move and fire checks.
										GameRepository.enemyShips[i][j] = null;

										// The score depends on the row: rows 0 and 1 are light
										// ships, 2 and 3 medium, 4 battle. This is the same split
										// nextLevel uses when it fills the grid.
										switch (i)
										{
											case 0 :
											case 1 :
												Hud.SCORE += Hud.LIGHT_SHIP_SCORE;
												GameRepository.statusBar.setStatus(Hud.LEVEL, Hud.SCORE, Hud.LIVE);
												break;

											case 2 :
											case 3 :
												Hud.SCORE += Hud.MEDIUM_SHIP_SCORE;
												GameRepository.statusBar.setStatus(Hud.LEVEL, Hud.SCORE, Hud.LIVE);
												break;

											case 4 :
												Hud.SCORE += Hud.BATTLE_SHIP_SCORE;
												GameRepository.statusBar.setStatus(Hud.LEVEL, Hud.SCORE, Hud.LIVE);
												break;

											default :
												break;
										}
										// For example, after the 25th kill at level 3, enemyCount
										// is 0 and 3 < 8, so levelClear runs; at level 8 onWin
										// runs instead.
										enemyCount -= 1;
										if (enemyCount == 0)
										{
											if (Hud.LEVEL < FINAL_LEVEL)
											{
												levelClear();
											}
											else
											{
												onWin();
											}
										}
										// Returning after one hit means at most one ship dies per
										// frame, and the destroyed bullet is not tested against
										// further ships or the walls.
										return;
									}
								}
							}
						}
						
						// Portrait mode has walls.
						if (ScreenInfo.SCREEN_ORIENTATION == ScreenInfo.SCREEN_ORIENTATION_PORTRAIT) {
					    	// Reached only when the bullet hit no ship this frame; the boolean
					    	// result of collidesWith is not used here.
					    	for (Wall wall : GameRepository.walls) {
					    		wall.collidesWith(GameRepository.playerBullet);
					    	}
					    }
					}
				}
			}
		}
	};

	/**
	 * Check Enemy bullet collision.
	 */
	private final IUpdateHandler checkEnemyBulletCollision = new IUpdateHandler()
	{
		@Override
		public void reset()
		{
		}

		@Override
		public void onUpdate(float pSecondsElapsed)
		{
			if (GameRepository.GAME_READY)
			{
				// A copy of the list is iterated because destroying a bullet takes it out of
				// usingMonsterShipBullets, which would otherwise change the list mid-loop.
				Object[] liveBullets = GameRepository.usingMonsterShipBullets
						.toArray();
				for (Object iObj : liveBullets)
				{
					EnemyBullet iBullet = (EnemyBullet) iObj;

					// Check the collision with player ship.
					if (iBullet.collidesWith(GameRepository.playerShip))
					{
						iBullet.destroy(IGameObject.DF_SELF_DESTROY);
						// A kill runs the player ship's onDestroy override, which calls stopGame
						// and so clears GAME_READY and every live enemy bullet.
						GameRepository.playerShip.destroy(IGameObject.DF_BE_KILL);
					}
					
					// In portrait each live bullet is also tested against each wall; the boolean
					// result is ignored.
					if (ScreenInfo.SCREEN_ORIENTATION == ScreenInfo.SCREEN_ORIENTATION_PORTRAIT) {
				    	for (Wall wall : GameRepository.walls) {
				    		wall.collidesWith(iBullet);
				    	}
				    }
				}
			}
		}
	};

	/**
	 * Check whether player is collides to enemy ship or not.
	 */
	private final IUpdateHandler checkPlayerShipCollision = new IUpdateHandler()
	{
		@Override
		public void reset()
		{
		}

		@Override
		public void onUpdate(float pSecondsElapsed)
		{
			// Any enemy touching the player ship counts as a kill; the return keeps a second
			// destroy call from happening in the same frame.
			if (GameRepository.GAME_READY)
			{
				for (int i = 0; i < NUM_ROW; i++)
					for (int j = 0; j < NUM_COL; j++)
					{
						if (GameRepository.enemyShips[i][j] != null)
						{
							if (GameRepository.playerShip
									.collidesWith(GameRepository.enemyShips[i][j]))
							{
								GameRepository.playerShip.destroy(IGameObject.DF_BE_KILL);
								return;
							}
						}
					}
			}
		}
	};

	/**
	 * Repeating timer: every MONSTER_SHIP_RESPAWN_DELAY seconds, a destroyed monster ship
	 * reappears at the left edge of the viewport at y 0. The delay is read again after each
	 * firing, so a value lowered by nextLevel applies from the next period. The first period uses
	 * the value the static held when this field was created.
	 */
	private TimerHandler respawnMonsterShipHandler = new TimerHandler(
			MonsterShip.MONSTER_SHIP_RESPAWN_DELAY, true, new ITimerCallback()
			{
				@Override
				public void onTimePassed(TimerHandler pTimerHandler)
				{
					if (GameRepository.GAME_READY)
					{
						if (GameRepository.monsterShip.isDestroy())
						{
							// respawn leads to the onRespawn override set up in onLoadScene, which
							// attaches the monster to the game object layer.
							GameRepository.monsterShip.respawn(
									ScreenInfo.VIEWPORT_LEFT, 0);
						}
					}
					pTimerHandler
							.setTimerSeconds(MonsterShip.MONSTER_SHIP_RESPAWN_DELAY);
				}
			});

	/**
	 * Every MONSTER_SHIP_ATTACK_DELAY seconds a living monster ship fires. That delay is 3.8 s at
	 * level 1 and drops by 0.2 s per level, to 2.4 s at level 8.
	 */
	private TimerHandler attackMonsterShipHandler = new TimerHandler(
			MonsterShip.MONSTER_SHIP_ATTACK_DELAY, true, new ITimerCallback()
			{
				@Override
				public void onTimePassed(TimerHandler pTimerHandler)
				{
					if (GameRepository.GAME_READY)
					{
						if (!GameRepository.monsterShip.isDestroy())
						{
							GameRepository.monsterShip.fire();
						}
					}
					pTimerHandler
							.setTimerSeconds(MonsterShip.MONSTER_SHIP_ATTACK_DELAY);
				}
			});

	/**
	 * Marches the enemy grid one step every DELAY_MOVE_TIME seconds. If a ship has reached the
	 * edge in the current direction, the grid steps down and the direction flips instead of moving
	 * sideways, so each turn at an edge costs one tick.
	 */
	private TimerHandler moveHandler = new TimerHandler(
			GameRepository.DELAY_MOVE_TIME, true, new ITimerCallback()
			{
				@Override
				public void onTimePassed(TimerHandler pTimerHandler)
				{
					if (GameRepository.GAME_READY)
					{
						boolean isCollisionBound = false;
						// Columns are scanned from the leading edge inward, and the scan stops at
						// the first ship at or past the bound, so one such ship is enough to flip
						// the direction.
						if (curDirection == GameRepository.LEFT_DIRECTION)
						{
							// check left
							for (int j = 0; j < NUM_COL; j++)
							{
								if (isCollisionBound)
								{
									break;
								}
								for (int i = 0; i < NUM_ROW; i++)
								{
									EnemyShip iEnemy = GameRepository.enemyShips[i][j];
									if ((iEnemy != null)
											&& (iEnemy.getX() <= ScreenInfo.VIEWPORT_LEFT))
									{
										curDirection = GameRepository.RIGHT_DIRECTION;
										isCollisionBound = true;
										break;
									}
								}
							}
						}
						else
						{
							// check right
							for (int j = NUM_COL - 1; j >= 0; j--)
							{
								if (isCollisionBound)
								{
									break;
								}
								for (int i = 0; i < NUM_ROW; i++)
								{
									EnemyShip iEnemy = GameRepository.enemyShips[i][j];
									// The right edge is x plus the scaled width; for example, a
									// ship at x 430 with width 40 touches a right bound of 470.
									if ((iEnemy != null)
											&& ((iEnemy.getX() + iEnemy
													.getWidthScaled()) >= ScreenInfo.VIEWPORT_RIGHT))
									{
										curDirection = GameRepository.LEFT_DIRECTION;
										isCollisionBound = true;
										break;
									}
								}
							}
						}
						// A downward step and a sideways step never happen on the same tick.
						if (isCollisionBound)
						{
							moveDown();
						}
						else if (curDirection == GameRepository.LEFT_DIRECTION)
						{
							moveLeft();
						}
						else
						{
							moveRight();
						}
					}
					// DELAY_MOVE_TIME is 2.0 before the first nextLevel, so level 1 runs at 1.79 s
					// per step and level 8 at 2.0 - 8 * 0.21 = 0.32 s.
					pTimerHandler
							.setTimerSeconds(GameRepository.DELAY_MOVE_TIME);
				}
			});

	/**
	 * Every ENEMY_SHIP_ATTACK_DELAY seconds, one random column fires. The shot comes from the
	 * first non-null row in index order; row 0, the lowest line on screen, fires when it is still
	 * alive.
	 */
	private TimerHandler attackEnemyShipHandler = new TimerHandler(
			GameRepository.ENEMY_SHIP_ATTACK_DELAY, true, new ITimerCallback()
			{
				@Override
				public void onTimePassed(TimerHandler pTimerHandler)
				{
					// Without any enemy left the search below would never end.
					if (GameRepository.GAME_READY && enemyCount > 0)
					{
						boolean hasShip = false;
						// An empty column is retried by drawing another random column, so a sparse
						// grid may need several draws per shot.
						Random r = new Random();
						do
						{
							hasShip = false;
							int j = r.nextInt(NUM_COL);
							for (int i = 0; i < NUM_ROW; i++)
							{
								EnemyShip iEnemy = GameRepository.enemyShips[i][j];
								if (iEnemy != null)
								{
									hasShip = true;
									iEnemy.fire();
									break;
								}
							}
						} while (!hasShip);
					}
					// Level 1 fires every 3.625 s, and the delay falls by 0.375 s per level, down
					// to 1.0 s at level 8.
					pTimerHandler
							.setTimerSeconds(GameRepository.ENEMY_SHIP_ATTACK_DELAY);
				}
			});

	// ===========================================================
	// Loading Method
	// ===========================================================
	@Override
	public void onLoadComplete()
	{
		// Initialize the variables.
		Hud.LEVEL = 0;
		// Runs last in the AndEngine load sequence, after onLoadScene has created the pools,
		// status bar and sound engine used here. Counters and delays are reset to base values that
		// nextLevel lowers once straight away, so level 1 never runs at these exact values.
		Hud.SCORE = 0;
		Hud.LIVE = 3;
		// Delays in seconds. On every call, nextLevel subtracts MOVE_ENEMY_DECREASE_RANGE,
		// FIRE_ENEMY_DECREASE_RANGE, 0.2 and 1 from these in turn.
		GameRepository.DELAY_MOVE_TIME = 2.0f;
		GameRepository.ENEMY_SHIP_ATTACK_DELAY = 4f;
		MonsterShip.MONSTER_SHIP_ATTACK_DELAY = 4;
		MonsterShip.MONSTER_SHIP_RESPAWN_DELAY = 40; // 40 seconds.

		// Calculate ship information.
		EnemyShip iShip = new EnemyShip(0, 0,
				GameRepository.mediumShipRegion.clone());
		// A throwaway ship built from a clone of the medium region gives the cell size; it is
		// never attached to the scene.
		shipWidth = iShip.getWidthScaled();
		shipHeight = iShip.getHeightScaled();

		// Both decreases are subtracted once per level. With FINAL_LEVEL at 8, the move delay ends
		// at 0.32 s and the fire delay at 1.0 s, both still above zero.
		MOVE_ENEMY_DECREASE_RANGE = 0.21f;
		FIRE_ENEMY_DECREASE_RANGE = 0.375f;

		FINAL_LEVEL = 8;
		LEFT_RIGHT_STEP = shipWidth;
		if (ScreenInfo.SCREEN_ORIENTATION == ScreenInfo.SCREEN_ORIENTATION_PORTRAIT)
		{
			// Portrait
			UP_DOWN_STEP = shipHeight;
		}
		else
		{
			// Landscape
			UP_DOWN_STEP = shipHeight / 2;
		}

		// Start the game.
		GameRepository.GAME_READY = false;
		// nextLevel raises LEVEL from 0 to 1 and starts the intro; GAME_READY stays false until
		// that intro finishes.
		nextLevel();

		GameRepository.soundEngine.playMusic(SpaceInvadersSoundEngine.BACKGROUND_MUSIC);
	}

	@Override
	public Engine onLoadEngine()
	{
		// Get game option.
		GameRepository.gameOption = new Option(this);
		// Get controller type from game option.
		GameRepository.CONTROLLER_TYPE = GameRepository.gameOption
				.getController();

		// The chosen orientation is applied twice, to the engine options and to the Activity
		// itself, so the render surface and the window agree.
		EngineOptions.ScreenOrientation screenOrientation;
		if (GameRepository.gameOption.getScreenOrientation() == ScreenInfo.SCREEN_ORIENTATION_PORTRAIT)
		{
			screenOrientation = EngineOptions.ScreenOrientation.PORTRAIT;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else
		{
			screenOrientation = EngineOptions.ScreenOrientation.LANDSCAPE;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		// Runs before the camera is built, since the camera and the resolution policy read
		// CAMERA_WIDTH and CAMERA_HEIGHT from ScreenInfo.
		ScreenInfo.RetrieveScreenInfo(this);
		Camera camera = new Camera(0, 0, ScreenInfo.CAMERA_WIDTH,
				ScreenInfo.CAMERA_HEIGHT);

		// Full screen, with RatioResolutionPolicy keeping the camera's aspect ratio on screens of
		// a different shape.
		EngineOptions engineOptions = new EngineOptions(true,
				screenOrientation, new RatioResolutionPolicy(
						ScreenInfo.CAMERA_WIDTH, ScreenInfo.CAMERA_HEIGHT),
				camera);

		// Check whether game has sound and music or not?
		engineOptions.setNeedsMusic(GameRepository.gameOption.isMusicEnable()).setNeedsSound(GameRepository.gameOption.isSoundEnable());

		// mEngine is the base activity's field; the later load steps and the scene callbacks use
		// it for texture and font loading and for runOnUpdateThread.
		mEngine = new Engine(engineOptions);

		return mEngine;
	}

	@Override
	public void onLoadResources()
	{
		// The splash leaves a global base path of "gfx/"; the names below carry it already.
		TextureRegionFactory.setAssetBasePath("");

		// Each font gets its own 256 by 256 texture. Both the textures and the fonts must be
		// loaded into the engine managers before text can be drawn.
		mDefaultFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mDefaultFont = FontFactory.createFromAsset(mDefaultFontTexture, this,
				"font/Droid.ttf", 25 * ScreenInfo.SCALE, false, Color.GREEN);
		Texture warningFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mWarningFont = FontFactory.createFromAsset(warningFontTexture, this,
				"font/Capture_it.ttf", 75 * ScreenInfo.SCALE, false,
				Color.GREEN);
		mEngine.getTextureManager().loadTexture(mDefaultFontTexture);
		mEngine.getTextureManager().loadTexture(warningFontTexture);
		mEngine.getFontManager().loadFont(mDefaultFont);
		mEngine.getFontManager().loadFont(mWarningFont);

		// Both bullet images share one 128 by 64 texture, the player bullet at x 0 and the enemy
		// bullet at x 33, so the player image must be at most 33 pixels wide to avoid overlap.
		Texture bulletsTexture = new Texture(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		GameRepository.playerBulletRegion = TextureRegionFactory
				.createFromAsset(bulletsTexture, this, "gfx/ship_bullet.png", 0,
						0);
		GameRepository.enemyBulletRegion = TextureRegionFactory
				.createFromAsset(bulletsTexture, this, "gfx/enemy_bullet.png",
						33, 0);

		// The player ship.
		Texture playerShipTexture = new Texture(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Ships are tiled 3 columns by 1 row, giving three frames each; the monster ship has a
		// single frame.
		GameRepository.playerShipRegion = TextureRegionFactory
				.createTiledFromAsset(playerShipTexture, this, "gfx/player.png",
						0, 0, 3, 1);

		// The other ship.
		Texture lightShipTexture = new Texture(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture mediumShipTexture = new Texture(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture battleShipTexture = new Texture(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Texture monsterShipTexture = new Texture(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		GameRepository.lightShipRegion = TextureRegionFactory
				.createTiledFromAsset(lightShipTexture, this, "gfx/enemy_2.png",
						0, 0, 3, 1);
		GameRepository.mediumShipRegion = TextureRegionFactory
				.createTiledFromAsset(mediumShipTexture, this,
						"gfx/enemy_3.png", 0, 0, 3, 1);
		GameRepository.battleShipRegion = TextureRegionFactory
				.createTiledFromAsset(battleShipTexture, this,
						"gfx/enemy_1.png", 0, 0, 3, 1);
		GameRepository.monsterShipRegion = TextureRegionFactory
				.createTiledFromAsset(monsterShipTexture, this,
						"gfx/monster_ship.png", 0, 0, 1, 1);

		// The explosion effect.
		Texture explosionTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The explosion is a 4 by 2 tile grid, giving eight frames.
		GameRepository.explosionRegion = TextureRegionFactory
				.createTiledFromAsset(explosionTexture, this,
						"gfx/explosion.png", 0, 0, 4, 2);

		// The scroll background.
		Texture backgroundTexture = new Texture(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		GameRepository.backgroundRegion = TextureRegionFactory
				.createFromAsset(backgroundTexture, this, "gfx/bg_back.png", 0,
						0);

		// Controller button.
		Texture controllerTexture = new Texture(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The three button images are stacked in one 128 by 512 texture at y 0, 64 and 128, each
		// split into two tiles.
		GameRepository.rightButtonRegion = TextureRegionFactory
				.createTiledFromAsset(controllerTexture, this,
						"gfx/arrow_right.png", 0, 0, 2, 1);
		GameRepository.leftButtonRegion = TextureRegionFactory
				.createTiledFromAsset(controllerTexture, this,
						"gfx/arrow_left.png", 0, 64, 2, 1);
		GameRepository.fireButtonRegion = TextureRegionFactory
				.createTiledFromAsset(controllerTexture, this,
						"gfx/fire.png", 0, 128, 2, 1);

		// Wall
		Texture wallTileTexture = new Texture(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		GameRepository.wallTileRegion = TextureRegionFactory
				.createTiledFromAsset(wallTileTexture, this,
						"gfx/wall_tile.png", 0, 0, 3, 2);

		// Load textures to engine.
		mEngine.getTextureManager().loadTexture(bulletsTexture);
		// Every texture created above is loaded here; a region whose texture was left out would
		// not draw.
		mEngine.getTextureManager().loadTexture(playerShipTexture);
		mEngine.getTextureManager().loadTexture(lightShipTexture);
		mEngine.getTextureManager().loadTexture(mediumShipTexture);
		mEngine.getTextureManager().loadTexture(battleShipTexture);
		mEngine.getTextureManager().loadTexture(monsterShipTexture);
		mEngine.getTextureManager().loadTexture(explosionTexture);
		mEngine.getTextureManager().loadTexture(backgroundTexture);
		mEngine.getTextureManager().loadTexture(controllerTexture);
		mEngine.getTextureManager().loadTexture(wallTileTexture);
	}

	@Override
	public Scene onLoadScene()
	{
		// Three layers. Child 0 holds game objects and child 1 the controls and status bar. The
		// last one, reached through getLastChild, holds the banners and fade rectangles, so they
		// draw above everything else.
		gameScene = new Scene(3);
		final Layer gameObjectLayer = (Layer) gameScene.getChild(0);
		final Layer controllerLayer = (Layer) gameScene.getChild(1);

		Sprite backgroundShape = new Sprite(0, 0,
				GameRepository.backgroundRegion);
		// The scrolling background is kept in GameRepository and set as the scene background
		// rather than attached to a layer.
		GameRepository.background = new ScrollBackground(backgroundShape, ScrollBackground.SCROLL_CHANGE_PER_SECOND);

		gameScene.setBackground(GameRepository.background);

		// Initialize player ship.
		GameRepository.playerShip = new PlayerShip(0, 0,
				GameRepository.playerShipRegion)
		{
			@Override
			protected void onDestroy(int type)
			{
				// DF_BE_KILL is a kill. The game stops first so no collision or timer acts during
				// the explosion. Then one life is taken, and LIVE never goes below 0.
				if (type == IGameObject.DF_BE_KILL)
				{
					// Play player destroy sound.
					GameRepository.soundEngine.playSound(SpaceInvadersSoundEngine.EXPLOSION_SOUND);
					stopGame();
					// The effect is attached at scene setup too; it must not be attached twice.
					gameObjectLayer.detachChild(mPlayerExplosionEffect);
					gameObjectLayer.attachChild(mPlayerExplosionEffect);
					// Centres the effect on the ship; for example, a 60 wide ship at x 200 with a
					// 40 wide effect gives pX = 200 + 10 = 210.
					float pX = getX()
							+ (getWidthScaled() - mPlayerExplosionEffect
									.getWidthScaled()) / 2;
					float pY = getY()
							+ (getHeightScaled() - mPlayerExplosionEffect
									.getHeightScaled()) / 2;
					mPlayerExplosionEffect.setPosition(pX, pY);
					mPlayerExplosionEffect.setVisible(true);
					mPlayerExplosionEffect.startEffect();

					if (Hud.LIVE > 0)
					{
						Hud.LIVE -= 1;
					}
					// When LIVE reaches 0, the explosion's onEndEffect goes to onGameOver instead
					// of a respawn.
					GameRepository.statusBar.setStatus(Hud.LEVEL, Hud.SCORE,
							Hud.LIVE);
				}
				super.onDestroy(type);
			}
		};
		// First placement: centred horizontally and resting on the bottom of the viewport. The
		// walls below are placed from this position, so this call must come before them.
		GameRepository.playerShip.respawn(
				(ScreenInfo.CAMERA_WIDTH - GameRepository.playerShip.getWidthScaled()) / 2,
				ScreenInfo.VIEWPORT_BOTTOM
						- GameRepository.playerShip.getHeightScaled());

		// Initialize player bullet.
		GameRepository.playerBullet = new PlayerBullet(0, 0,
				GameRepository.playerBulletRegion);

		// Initialize monster ship.
		GameRepository.monsterShip = new MonsterShip(0, 0,
				GameRepository.monsterShipRegion)
		{
			@Override
			protected void onRespawn()
			{
				// The monster is attached on every respawn and detached on every destroy, so it is
				// in the layer only while alive.
				gameObjectLayer.attachChild(this);
				super.onRespawn();
			}

			@Override
			protected void onDestroy(int type)
			{
				if (type == IGameObject.DF_BE_KILL)
				{
					// Play explosion sound.
					GameRepository.soundEngine.playSound(SpaceInvadersSoundEngine.EXPLOSION_SOUND);
				}

				// Detaching is deferred to runOnUpdateThread, which runs it outside the current
				// update pass.
				mEngine.runOnUpdateThread(new Runnable()
				{
					@Override
					public void run()
					{
						gameObjectLayer
								.detachChild(GameRepository.monsterShip);
					}
				});

				if (type == IGameObject.DF_BE_KILL)
				{
					// Boss explosions come from the shared explosion pool, while the player uses
					// its own dedicated effect.
					ExplosionEffect pooledEffect = GameRepository.explosionPool
							.obtainPoolItem();

					float pX = this.getX()
							+ (this.getWidthScaled() - pooledEffect
									.getWidthScaled()) / 2;
					float pY = this.getY()
							+ (this.getHeightScaled() - pooledEffect
									.getHeightScaled()) / 2;
					pooledEffect.setPosition(pX, pY);
					pooledEffect.setVisible(true);
					pooledEffect.startEffect();
				}

				super.onDestroy(type);
			}
		};

		// ===========================================================
		// Create object pool for enemy ship.
		// ===========================================================
		GameRepository.lightShipPool = new EnemyShipPool(mEngine, gameObjectLayer, GameRepository.lightShipRegion);
		GameRepository.mediumShipPool = new EnemyShipPool(mEngine, gameObjectLayer, GameRepository.mediumShipRegion);
		GameRepository.battleShipPool = new EnemyShipPool(mEngine, gameObjectLayer, GameRepository.battleShipRegion);

		// Initialize array enemy ship.
		GameRepository.enemyShips = new EnemyShip[NUM_ROW][NUM_COL];

		// ===========================================================
		// Create sound engine for the game.
		// ===========================================================
		GameRepository.soundEngine = new SpaceInvadersSoundEngine(this);
		// The sound engine must exist before any ship can be destroyed, because both destroy
		// overrides play sounds through it.
		try
		{
			GameRepository.soundEngine.onLoadSoundMusic();
		}
		catch (IOException e)
		{
		}

		// ===========================================================
		// Create game controller.
		// ===========================================================
		GameRepository.initGameController();

		// ===========================================================
		// Create status bar.
		// ===========================================================
		GameRepository.statusBar = new StatusBar(30, 0, mDefaultFont,
				String.format(StatusBar.statusTemplate, 999999,
						999999999, 9999));
		// The status bar sits on the controller layer, above the game objects. Its first text is
		// the template filled with wide placeholder values, kept until the first setStatus.
		controllerLayer.attachChild(GameRepository.statusBar);

		// ===========================================================
		// Create object pool for bullet of monster ship.
		// ===========================================================
		GameRepository.monsterShipBulletPool = new EnemyBulletPool(mEngine,
				gameObjectLayer, GameRepository.enemyBulletRegion);
		// Bullets still listed from an earlier session are dropped, since the list lives in a
		// static field.
		GameRepository.usingMonsterShipBullets.clear();

		// ===========================================================
		// Create explosion effect pool.
		// ===========================================================
		GameRepository.explosionPool = new ExplosionPool(mEngine,
				gameObjectLayer, GameRepository.explosionRegion);

		// ===========================================================
		// Create player explosion effect.
		// ===========================================================
		mPlayerExplosionEffect = new ExplosionEffect(0, 0,
				GameRepository.explosionRegion)
		{
			// Called when the player explosion finishes. The detach and the choice between respawn
			// and game over run on the update thread.
			@Override
			public void onEndEffect()
			{
				mEngine.runOnUpdateThread(new Runnable()
				{
					@Override
					public void run()
					{
						gameObjectLayer.detachChild(mPlayerExplosionEffect);
						mPlayerExplosionEffect.setVisible(false);

						// With lives left, a one-shot 2 s timer respawns the ship where it died
						// and sets GAME_READY again; with no lives left, the game ends.
						if (Hud.LIVE > 0)
						{
							// Respawn player ship after 2 seconds.
							gameScene.registerUpdateHandler(new TimerHandler(
									2f, new ITimerCallback()
									{
										public void onTimePassed(
												final TimerHandler pTimerHandler)
										{
											GameRepository.playerShip.respawn(
													GameRepository.playerShip
															.getX(),
													GameRepository.playerShip
															.getY());
											resumeGame();
										}
									}));
						}
						else {
							// Game over
							onGameOver();
						}
					}
				});
				super.onEndEffect();
			}
		};
		// Hidden until the first kill, when the player ship's onDestroy positions and starts it.
		mPlayerExplosionEffect.setVisible(false);

		// Get the black effect rectangle.
		GameRepository.effectRect = new Rectangle(0, 0,
				ScreenInfo.CAMERA_WIDTH, ScreenInfo.CAMERA_HEIGHT);
		// A full-screen black rectangle kept in GameRepository; the level transitions in this
		// class build their own rectangles instead.
		GameRepository.effectRect.setColor(0, 0, 0);

		gameObjectLayer.attachChild(mPlayerExplosionEffect);

		// Portrait mode has walls above the player ship.
		if (ScreenInfo.SCREEN_ORIENTATION == ScreenInfo.SCREEN_ORIENTATION_PORTRAIT) {
    		// Three walls, in portrait only. For example, with VIEWPORT_WIDTH 480 and a block 100
    		// wide, WALL_PADDING is (480 - 300) / 4 = 45. That places the walls at VIEWPORT_LEFT +
    		// 45, + 190 and + 335, leaving four equal gaps.
    		GameRepository.walls = new Wall[3];
    		Wall sampleWall = new Wall(40, 40, 0, 0);
    		final float WALL_BLOCK_WIDTH = sampleWall.getWidthScaled();
    		final float WALL_BLOCK_HEIGHT = sampleWall.getHeightScaled();
    		float WALL_PADDING = (ScreenInfo.VIEWPORT_WIDTH - WALL_BLOCK_WIDTH * 3)/4;
    		// The walls sit 20 * SCALE above the top of the player ship.
    		float centerY = GameRepository.playerShip.getY() - 20 * ScreenInfo.SCALE - WALL_BLOCK_HEIGHT;
    		sampleWall.setPosition(ScreenInfo.VIEWPORT_LEFT + WALL_PADDING, centerY);
    		GameRepository.walls[0] = sampleWall;
    		GameRepository.walls[1] = new Wall(ScreenInfo.VIEWPORT_LEFT + 2*WALL_PADDING + WALL_BLOCK_WIDTH, centerY, 0, 0);
    		GameRepository.walls[2] = new Wall(ScreenInfo.VIEWPORT_LEFT + 3*WALL_PADDING + 2*WALL_BLOCK_WIDTH, centerY, 0, 0);
    		
    		gameObjectLayer.attachChild(GameRepository.walls[0]);
    		gameObjectLayer.attachChild(GameRepository.walls[1]);
    		gameObjectLayer.attachChild(GameRepository.walls[2]);
    	}

		// Attached after the walls and the explosion effect, so the ship and bullet draw above
		// them within the layer.
		gameObjectLayer.attachChild(GameRepository.playerShip);
		gameObjectLayer.attachChild(GameRepository.playerBullet);

		// The touch controller shows the arrow and fire buttons. Accelerometer mode steers by tilt
		// and fires on any scene touch through onSceneTouchEvent.
		if (GameRepository.CONTROLLER_TYPE == GameRepository.TOUCH_CONTROLLER)
		{
			controllerLayer.attachChild(GameRepository.leftButton);
			controllerLayer.attachChild(GameRepository.rightButton);
			controllerLayer.attachChild(GameRepository.fireButton);
		}
		else if (GameRepository.CONTROLLER_TYPE == GameRepository.ACCEL_CONTROLLER)
		{
			enableAccelerometerSensor(this);
			gameScene.setOnSceneTouchListener(this);
		}

		// Touch areas are registered in both modes; in accelerometer mode the buttons are not
		// attached to any layer.
		gameScene.registerTouchArea(GameRepository.leftButton);
		gameScene.registerTouchArea(GameRepository.rightButton);
		gameScene.registerTouchArea(GameRepository.fireButton);

		// These handlers run in registration order each frame. The timers keep counting even while
		// GAME_READY is false; they only skip their action.
		gameScene.registerUpdateHandler(checkPlayerBulletCollision);
		gameScene.registerUpdateHandler(respawnMonsterShipHandler);
		gameScene.registerUpdateHandler(attackMonsterShipHandler);
		gameScene.registerUpdateHandler(moveHandler);
		gameScene.registerUpdateHandler(attackEnemyShipHandler);
		gameScene.registerUpdateHandler(checkEnemyBulletCollision);
		gameScene.registerUpdateHandler(checkPlayerShipCollision);

		// Keeps a pressed button receiving move and up events even when the finger slides off it.
		gameScene.setTouchAreaBindingEnabled(true);

		return gameScene;
	}

	// ===========================================================
	// Method
	// ===========================================================
	private void stopGame()
	{
		// Pauses play for death, level clear and win. It clears GAME_READY, removes every enemy
		// bullet and the player bullet, and halts the player ship. A live monster is removed with
		// DF_SELF_DESTROY, so it neither explodes nor plays a sound. Enemy ships stay in the grid.
		GameRepository.GAME_READY = false;
		// destroy must take the bullet out of usingMonsterShipBullets, or this loop never ends.
		while (GameRepository.usingMonsterShipBullets.size() != 0)
		{
			EnemyBullet iBullet = GameRepository.usingMonsterShipBullets
					.get(0);
			iBullet.destroy(IGameObject.DF_SELF_DESTROY);
		}
		GameRepository.playerBullet.destroy(IGameObject.DF_SELF_DESTROY);
		GameRepository.playerShip.setVelocity(0, 0);
		if (!GameRepository.monsterShip.isDestroy())
		{
			GameRepository.monsterShip.destroy(IGameObject.DF_SELF_DESTROY);
		}
	}

	private void resumeGame()
	{
		// Only sets the flag; timers and handlers act again on their next tick.
		GameRepository.GAME_READY = true;
	}

	private void levelClear()
	{
		// Level clear chains three animations. First the banner: 0.5 s wait, 1 s grow, 0.5 s wait,
		// 1 s shrink. Then a rectangle fades to black over 1 s and holds for 2 s, and then
		// nextLevel runs. Meanwhile the player ship flies to the top over 5 s.
		stopGame();
		GameRepository.soundEngine.playSound(SpaceInvadersSoundEngine.LEVEL_UP_SOUND);
		final Text levelClearText = new Text(0, 0,
                mWarningFont, "LEVEL CLEAR", HorizontalAlign.CENTER);
		levelClearText.setPosition((ScreenInfo.CAMERA_WIDTH - levelClearText.getWidthScaled()) / 2,
                (ScreenInfo.CAMERA_HEIGHT - levelClearText.getHeightScaled()) / 2);
		// Starts at scale 0, so it stays invisible until the first ScaleModifier grows it.
		levelClearText.setScale(0);
		levelClearText.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
        {
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
            {
            	// Detaching the banner and calling nextLevel are queued with runOnUpdateThread, so
            	// the scene changes outside the modifier update that calls this listener.
            	mEngine.runOnUpdateThread(new Runnable()
	            {
					@Override
					public void run() {
	            		gameScene.getLastChild().detachChild(levelClearText);
					}
	            });
            	final Rectangle effectRect = new Rectangle(0, 0, ScreenInfo.CAMERA_WIDTH, ScreenInfo.CAMERA_HEIGHT);
        		// Starts at alpha 0, so the AlphaModifier fades it from transparent to black.
        		effectRect.setColor(0, 0, 0, 0);
        		effectRect.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
        		{
        			@Override
        			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
        			{
        				mEngine.runOnUpdateThread(new Runnable()
        				{
        					@Override
        					public void run() {
        						effectRect.clearEntityModifiers();
        						gameScene.getLastChild().detachChild(effectRect);
        						// Runs while the screen is black, so the new grid and the player
        						// placement happen out of sight.
        						nextLevel();
        					}
        				});
        			}
        		},new AlphaModifier(1,0,1), new DelayModifier(2)));
        		gameScene.getLastChild().attachChild(effectRect);
            }
        },new DelayModifier(0.5f), new ScaleModifier(1, 0, 1), new DelayModifier(0.5f), new ScaleModifier(1, 1, 0)));
		
		gameScene.getLastChild().attachChild(levelClearText);
		
		// nextLevel later moves the ship back to the bottom centre with setPosition.
		GameRepository.playerShip.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
        {
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
            {
            	mEngine.runOnUpdateThread(new Runnable()
	            {
					@Override
					public void run() {
						// The finished sequence is cleared from the ship on the update thread.
						GameRepository.playerShip.clearEntityModifiers();
					}
	            });
            }
        }, new MoveYModifier(5, ScreenInfo.VIEWPORT_BOTTOM - GameRepository.playerShip.getHeightScaled(), ScreenInfo.VIEWPORT_TOP)));
	}

	private void nextLevel()
	{
		// Sets up the next wave. It puts the player ship back at bottom centre, raises LEVEL,
		// respawns the walls and shortens every attack and move delay. It then refills the grid
		// and plays the intro. GAME_READY is set again only at the end of the intro, about 9 s
		// later: a 2 s wait, a 2 s fade of the black cover, then a 2 + 1 + 2 s banner.
		GameRepository.playerShip.setPosition(
				(ScreenInfo.CAMERA_WIDTH - GameRepository.playerShip.getWidthScaled()) / 2,
				ScreenInfo.VIEWPORT_BOTTOM
						- GameRepository.playerShip.getHeightScaled());
		Hud.LEVEL += 1;
		if (ScreenInfo.SCREEN_ORIENTATION == ScreenInfo.SCREEN_ORIENTATION_PORTRAIT) {
			for (Wall wall : GameRepository.walls) {
				// In portrait the walls are respawned in place at the start of every level,
				// including level 1.
				wall.respawn(wall.getX(), wall.getY());
			}
		}

		// Example: DELAY_MOVE_TIME goes from 1.79 at level 1 to 1.58 at level 2, and
		// MONSTER_SHIP_RESPAWN_DELAY goes from 39 to 38.
		GameRepository.DELAY_MOVE_TIME -= MOVE_ENEMY_DECREASE_RANGE;
		GameRepository.ENEMY_SHIP_ATTACK_DELAY -= FIRE_ENEMY_DECREASE_RANGE;
		MonsterShip.MONSTER_SHIP_ATTACK_DELAY -= 0.2f;
		MonsterShip.MONSTER_SHIP_RESPAWN_DELAY -= 1;

		GameRepository.statusBar.setStatus(Hud.LEVEL, Hud.SCORE, Hud.LIVE);

		// pX centres a block of five ship widths and six margins. With, say, CAMERA_WIDTH 480,
		// shipWidth 40 and MARGIN 10, the block is 260 wide and pX is 110, so column j settles at
		// 120 + 50 * j, from 120 to 320.
		float pX = (ScreenInfo.CAMERA_WIDTH - (shipWidth * NUM_COL + 6 * GameRepository.MARGIN)) / 2;
		// pY is the row 0 line. Rows 1 to 4 stack one ship height higher each, and each new level
		// starts the whole grid one ship height lower.
		float pY = shipHeight * 3 + GameRepository.monsterShip.getHeightScaled() + (Hud.LEVEL - 1) * shipHeight;

		// Every cell is overwritten below, so the count matches the grid once the loop ends.
		enemyCount = NUM_ROW * NUM_COL;
		for (int j = 0; j < NUM_COL; j++)
		{
			// Light ship.
			final EnemyShip light1 = GameRepository.lightShipPool.obtainPoolItem();
			final EnemyShip light2 = GameRepository.lightShipPool.obtainPoolItem();
			GameRepository.enemyShips[0][j] = light1;
			GameRepository.enemyShips[1][j] = light2;

			// Rows 0, 2 and 4 enter from the left. Column j starts off screen at -(shipWidth +
			// MARGIN) * (5 - j) and slides to its slot in 5 s, which ends before the intro sets
			// GAME_READY.
			light1.respawn(-(shipWidth + GameRepository.MARGIN) * (NUM_COL - j), pY);

			light1.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
			{
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem)
				{
					mEngine.runOnUpdateThread(new Runnable()
					{
						@Override
						public void run()
						{
							// The finished sequence is removed on the update thread, outside the
							// modifier pass that calls this listener.
							light1.clearEntityModifiers();
						}
					});
				}
			}, new MoveXModifier(5,
					-(shipWidth + GameRepository.MARGIN) * (NUM_COL - j), GameRepository.MARGIN + pX + (shipWidth + GameRepository.MARGIN) * j)));

			// Rows 1 and 3 enter from the right; column j starts at CAMERA_WIDTH + (shipWidth +
			// MARGIN) * j, so column 0 starts nearest the screen.
			light2.respawn(ScreenInfo.CAMERA_WIDTH + (shipWidth + GameRepository.MARGIN) * j, pY - shipHeight);

			light2.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
			{
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem)
				{
					mEngine.runOnUpdateThread(new Runnable()
					{
						@Override
						public void run()
						{
							light2.clearEntityModifiers();
						}
					});
				}
			}, new MoveXModifier(5,
					ScreenInfo.CAMERA_WIDTH + (shipWidth + GameRepository.MARGIN) * j, GameRepository.MARGIN + pX
							+ (shipWidth + GameRepository.MARGIN) * j)));

			// Medium ship.
			final EnemyShip medium1 = GameRepository.mediumShipPool
					.obtainPoolItem();
			final EnemyShip medium2 = GameRepository.mediumShipPool
					.obtainPoolItem();
			GameRepository.enemyShips[2][j] = medium1;
			GameRepository.enemyShips[3][j] = medium2;
			medium1.respawn(-(shipWidth + GameRepository.MARGIN) * (NUM_COL - j), pY - shipHeight * 2);
			medium1.registerEntityModifier(new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener()
					{
						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem)
						{
							mEngine.runOnUpdateThread(new Runnable()
							{
								@Override
								public void run()
								{
									medium1.clearEntityModifiers();
								}
							});
						}
					}, new MoveXModifier(5,
							-(shipWidth + GameRepository.MARGIN) * (NUM_COL - j),
							GameRepository.MARGIN + pX + (shipWidth + GameRepository.MARGIN) * j)));

			medium2.respawn(ScreenInfo.CAMERA_WIDTH + (shipWidth + GameRepository.MARGIN) * j, pY - shipHeight * 3);

			medium2.registerEntityModifier(new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener()
					{
						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem)
						{
							mEngine.runOnUpdateThread(new Runnable()
							{
								@Override
								public void run()
								{
									medium2.clearEntityModifiers();
								}
							});
						}
					}, new MoveXModifier(5,
							ScreenInfo.CAMERA_WIDTH + (shipWidth + GameRepository.MARGIN) * j,
							GameRepository.MARGIN + pX + (shipWidth + GameRepository.MARGIN) * j)));

			// Battle ship.
			final EnemyShip battle = GameRepository.battleShipPool
					.obtainPoolItem();
			GameRepository.enemyShips[4][j] = battle;
			battle.respawn(-(shipWidth + GameRepository.MARGIN) * (NUM_COL - j), pY - shipHeight * 4);

			if (j == 4)
			{
				battle.registerEntityModifier(new SequenceEntityModifier(
						new IEntityModifier.IEntityModifierListener()
						{
							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem)
							{
								mEngine.runOnUpdateThread(new Runnable()
								{
									@Override
									public void run()
									{
										battle.clearEntityModifiers();
									}
								});
							}
						}, new MoveXModifier(5,
								-(shipWidth + GameRepository.MARGIN) * (NUM_COL - j),
								GameRepository.MARGIN + pX + (shipWidth + GameRepository.MARGIN) * j)));
			}
			else
			{
				battle.registerEntityModifier(new SequenceEntityModifier(
						new IEntityModifier.IEntityModifierListener()
						{
							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem)
							{
								mEngine.runOnUpdateThread(new Runnable()
								{
									@Override
									public void run()
									{
										battle.clearEntityModifiers();
									}
								});
							}
						}, new MoveXModifier(5,
								-(shipWidth + GameRepository.MARGIN) * (NUM_COL - j),
								GameRepository.MARGIN + pX + (shipWidth + GameRepository.MARGIN) * j)));
			}
		}

		// An opaque black cover over the scene: held for 2 s, faded out over 2 s, then removed as
		// the level banner starts.
		final Rectangle effectRect = new Rectangle(0, 0, ScreenInfo.CAMERA_WIDTH, ScreenInfo.CAMERA_HEIGHT);
		effectRect.setColor(0, 0, 0);
		effectRect.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
		{
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
			{
				mEngine.runOnUpdateThread(new Runnable()
				{
					@Override
					public void run() {
						effectRect.clearEntityModifiers();
						gameScene.getLastChild().detachChild(effectRect);
					}
				});
				// A LEVEL below FINAL_LEVEL shows LEVEL n, and level 8 shows FINAL LEVEL. Either
				// banner grows over 2 s, holds for 1 s and shrinks over 2 s before resumeGame.
				GameRepository.soundEngine.playSound(SpaceInvadersSoundEngine.READY_GO_SOUND);
				if (Hud.LEVEL < FINAL_LEVEL) {
					final Text levelMessage = new Text(0, ScreenInfo.CAMERA_HEIGHT, mWarningFont, String.format("LEVEL %d", Hud.LEVEL));
					levelMessage.setPosition((ScreenInfo.CAMERA_WIDTH - levelMessage.getWidthScaled()) / 2,
							(ScreenInfo.CAMERA_HEIGHT - levelMessage.getHeightScaled()) / 2);
					gameScene.getLastChild().attachChild(levelMessage);
					levelMessage.setScale(0);
					levelMessage.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
					{
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
						{
							mEngine.runOnUpdateThread(new Runnable()
							{
								@Override
								public void run() {
									levelMessage.clearEntityModifiers();
									gameScene.getLastChild().detachChild(levelMessage);
								}
							});
							// Play starts only once the banner has shrunk away.
							resumeGame();
						}
					},new ScaleModifier(2, 0, 1), new DelayModifier(1), new ScaleModifier(2, 1, 0)));
				}
				else {
					final Text levelMessage = new Text(0, ScreenInfo.CAMERA_HEIGHT, mWarningFont, "FINAL LEVEL");
					levelMessage.setPosition((ScreenInfo.CAMERA_WIDTH - levelMessage.getWidthScaled()) / 2,
							(ScreenInfo.CAMERA_HEIGHT - levelMessage.getHeightScaled()) / 2);
					gameScene.getLastChild().attachChild(levelMessage);
					levelMessage.setScale(0);
					levelMessage.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
					{
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
						{
							mEngine.runOnUpdateThread(new Runnable()
							{
								@Override
								public void run() {
									levelMessage.clearEntityModifiers();
									gameScene.getLastChild().detachChild(levelMessage);
								}
							});
							resumeGame();
						}
					},new ScaleModifier(2, 0, 1), new DelayModifier(1), new ScaleModifier(2, 1, 0)));
				}
			}
		}, new DelayModifier(2), new AlphaModifier(2, 1, 0)));
		gameScene.getLastChild().attachChild(effectRect);
	}

	/**
	 * Each living ship moves left by one ship width. The bound check runs before the move, so a
	 * ship can end up partly past VIEWPORT_LEFT; the next tick sees this and turns the grid.
	 */
	private void moveLeft()
	{
		for (int i = 0; i < NUM_ROW; i++)
		{
			for (int j = 0; j < NUM_COL; j++)
			{
				EnemyShip iEnemy = GameRepository.enemyShips[i][j];
				if (iEnemy != null)
				{
					iEnemy.setPosition(iEnemy.getX() - LEFT_RIGHT_STEP, iEnemy.getY());
				}
			}
		}
	}

	/**
	 * y grows downward, so adding UP_DOWN_STEP lowers the grid.
	 */
	private void moveDown()
	{
		for (int i = 0; i < NUM_ROW; i++)
			for (int j = 0; j < NUM_COL; j++)
			{
				EnemyShip iEnemy = GameRepository.enemyShips[i][j];
				if (iEnemy != null)
				{
					iEnemy.setPosition(iEnemy.getX(), iEnemy.getY() + UP_DOWN_STEP);
				}
			}
	}

	private void moveRight()
	{
		// Each ship moves by the same step, so the column order has no effect on the result.
		for (int i = 0; i < NUM_ROW; i++)
			for (int j = NUM_COL - 1; j >= 0; j--)
			{
				EnemyShip iEnemy = GameRepository.enemyShips[i][j];
				if (iEnemy != null)
				{
					iEnemy.setPosition(iEnemy.getX() + LEFT_RIGHT_STEP,
							iEnemy.getY());
				}
			}
	}

	/**
	 * Snaps every living ship to its home slot for the current level without animation. It
	 * measures a medium ship taken from the pool and returns that ship right away.
	 */
	@SuppressWarnings("unused")
	private void resetPosition()
	{
		EnemyShip sampleShip = GameRepository.mediumShipPool.obtainPoolItem();
		final float shipWidth = sampleShip.getWidthScaled();
		final float shipHeight = sampleShip.getHeightScaled();
		GameRepository.mediumShipPool.recyclePoolItem(sampleShip);
		float pX = (ScreenInfo.VIEWPORT_WIDTH - (GameRepository.MARGIN
				* ScreenInfo.SCALE + shipWidth) * NUM_COL) / 2;
		// The same row 0 line as in nextLevel, one ship height lower per level.
		float pY = 3 * shipHeight
				+ GameRepository.monsterShip.getHeightScaled() + (Hud.LEVEL - 1) * shipHeight;
		for (int i = 0; i < NUM_ROW; i++)
		{
			for (int j = 0; j < NUM_COL; j++)
			{
				EnemyShip iEnemy = GameRepository.enemyShips[i][j];
				if (iEnemy != null)
				{
					iEnemy.setPosition(GameRepository.MARGIN + pX
									+ (GameRepository.MARGIN + shipWidth) * j,
							pY - i * shipHeight);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent)
	{
		// Back opens the exit dialog and consumes the event; all other keys go to the base
		// activity.
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN)
		{
			GameDialogBuilder.buildGameExitDialog(this).show();
			
			return true;
		}
		else
		{
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	/**
	 * The banner grows over 1 s, holds for 1 s and shrinks over 1 s, then the highscore dialog
	 * opens.
	 */
	private void onGameOver() {
		GameRepository.soundEngine.playSound(SpaceInvadersSoundEngine.GAME_OVER_SOUND);
		final Text gameOverText = new Text(0, 0, mWarningFont, "GAME OVER");
		gameOverText.setPosition((ScreenInfo.CAMERA_WIDTH - gameOverText.getWidthScaled()) / 2,
				(ScreenInfo.CAMERA_HEIGHT - gameOverText.getHeightScaled()) / 2);
		gameOverText.setScale(0);
		gameOverText.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
		{
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
			{
				mEngine.runOnUpdateThread(new Runnable()
				{
					@Override
					public void run() {
						gameOverText.clearEntityModifiers();
						gameScene.getLastChild().detachChild(gameOverText);
					}
				});
				// The dialog is built on the Android UI thread, since the modifier listener runs
				// on the engine's update thread.
				runOnUiThread(new Runnable() {
					@Override
	                public void run() {
	                	GameDialogBuilder.buildHighscoreDialog(GameActivity.this).show();
	                }
				});
			}
		},new ScaleModifier(1, 0, 1), new DelayModifier(1), new ScaleModifier(1, 1, 0)));
		gameScene.getLastChild().attachChild(gameOverText);
	}

	// ===========================================================
	// Life cycle Method
	// ===========================================================
	@Override
	protected void onStop()
	{
		// soundEngine is null until onLoadScene runs, so each lifecycle hook checks it before
		// touching the music.
		if (GameRepository.gameOption.isMusicEnable() && GameRepository.soundEngine != null)
		{
			// Only a playing track is paused, so a stopped track is left as it is.
			Music music = GameRepository.soundEngine.getMusic(SpaceInvadersSoundEngine.BACKGROUND_MUSIC);
			if (music != null && music.isPlaying())
			{
				music.pause();
			}
		}
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		if (GameRepository.gameOption.isMusicEnable() && GameRepository.soundEngine != null)
		{
			Music music = GameRepository.soundEngine.getMusic(SpaceInvadersSoundEngine.BACKGROUND_MUSIC);
			if (music != null)
			{
				music.stop();
			}
		}

		super.onDestroy();
	}

	@Override
	protected void onRestart()
	{
		// Resumes the music when the Activity comes back from being stopped, matching the pause in
		// onStop.
		if (GameRepository.gameOption.isMusicEnable() && GameRepository.soundEngine != null)
		{
			Music music = GameRepository.soundEngine.getMusic(SpaceInvadersSoundEngine.BACKGROUND_MUSIC);
			if (music != null)
			{
				music.play();
			}
		}
		super.onRestart();
	}

	/**
	 * Win: the text spins in over 4 s, holds 1 s and spins out over 4 s. The normal game-over flow
	 * with the highscore dialog follows. The game stops first, as on a level clear.
	 */
	private void onWin() {
		stopGame();
		final Text win = new Text(0, 0, mWarningFont, "YOU WIN!");
		// The rotation centre is read while the text is still at (0, 0), so it works out to the
		// text's own half width and half height. Turning from -720 to 720 degrees is four full
		// turns.
		win.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
			{
				mEngine.runOnUpdateThread(new Runnable()
				{
					@Override
					public void run() {
						gameScene.clearEntityModifiers();
						gameScene.getLastChild().detachChild(win);
					}
				});
				// onGameOver follows with the GAME OVER banner and then the highscore dialog.
				onGameOver();
			}
		}, new ParallelEntityModifier(new RotationAtModifier(4, -720, 720, win.getX() + win.getWidthScaled()/2, win.getY() + win.getHeightScaled()/2),
				new ScaleModifier(4, 0, 1)), new DelayModifier(1),
				new ParallelEntityModifier(new RotationAtModifier(4, 720, -720, win.getX() + win.getWidthScaled()/2, win.getY() + win.getHeightScaled()/2),
						new ScaleModifier(4, 1, 0))));
		// Centred on the viewport size, while the other banners are centred on the camera size.
		win.setPosition((ScreenInfo.VIEWPORT_WIDTH - win.getWidthScaled()) / 2,
			(ScreenInfo.VIEWPORT_HEIGHT - win.getHeightScaled()) / 2);
		win.setScale(0);
		gameScene.getLastChild().attachChild(win);
	}
	
	// ===========================================================
	// Event Method
	// ===========================================================
	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData)
	{
		// Tilt sets only the horizontal speed: portrait uses the negated x reading, landscape the
		// y reading, each times 50 * SCALE. For example, an x reading of 2 in portrait with SCALE
		// 1 gives a velocity of -100.
		if (GameRepository.GAME_READY && GameRepository.CONTROLLER_TYPE == GameRepository.ACCEL_CONTROLLER)
		{
			if (ScreenInfo.SCREEN_ORIENTATION == ScreenInfo.SCREEN_ORIENTATION_PORTRAIT)
			{
				// Portrait
				GameRepository.playerShip
						.setVelocityX(-pAccelerometerData.getX() * 50
								* ScreenInfo.SCALE);
			}
			else
			{
				// Landscape
				GameRepository.playerShip
						.setVelocityX(pAccelerometerData.getY() * 50
								* ScreenInfo.SCALE);
			}
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		// Any touch on the scene fires while play is on, and the event is always consumed.
		if (GameRepository.GAME_READY)
		{
			GameRepository.playerShip.fire();
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState)
	{
		// findViewById needs the layout, which super.onCreate sets from getLayoutID.
		super.onCreate(pSavedInstanceState);

		AdView adView = (AdView) this.findViewById(R.id.ad);
		adView.loadAd(new AdRequest());
	}
}
