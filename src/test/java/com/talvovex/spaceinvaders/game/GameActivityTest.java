/*
 * Drives GameActivity through the GameRun helpers and checks several behaviours. These are the
 * level start, touch and tilt control, the back-key quit dialog, music across the lifecycle,
 * sounds logged under the "Sound" tag, and the ad banner. State is read from the static
 * GameRepository and Hud fields the game shares, so each check depends on the order of idles and
 * events before it.
 */
package com.talvovex.spaceinvaders.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;

import com.google.ads.AdView;
import com.talvovex.spaceinvaders.common.GameRepository;
import com.talvovex.spaceinvaders.common.ScreenInfo;
import com.talvovex.spaceinvaders.gameobject.EnemyShip;
import com.talvovex.spaceinvaders.gameobject.PlayerShip;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Test
	public void startGameAfterTheSplashLoadsTheGameAndLevelOneBegins() {
		// The splash is run and idled past first, as on a real start, before the game is opened
		// from the menu.
		Robolectric.buildActivity(GameSplashActivity.class).setup();
		GameRun.idle(5);
		GameActivity game = GameRun.start();
		// Right after start the status bar, three walls and a full formation exist, but play is
		// not ready yet.
		assertEquals("Level: 1  Score: 0   Live: 3", GameRepository.statusBar.getText());
		assertEquals(3, GameRepository.walls.length);
		for (EnemyShip[] row : GameRepository.enemyShips) {
			for (EnemyShip ship : row) {
				assertFalse(ship.isDestroy());
			}
		}
		assertFalse(GameRepository.GAME_READY);

		// About 5 s in, the overlay shows the level title, and by 9.5 s the game is ready and
		// music track 0 plays.
		GameRun.idle(5);
		assertEquals("LEVEL 1", GameRun.overlayText(game));
		GameRun.idle(4.5f);
		assertTrue(GameRepository.GAME_READY);
		assertTrue(GameRepository.soundEngine.getMusic(0).isPlaying());
	}

	@Test
	public void touchButtonsMoveAndStopTheShipAndFireOneBulletAtATime() {
		GameActivity game = GameRun.startAndPlay();
		PlayerShip ship = GameRepository.playerShip;
		float x = ship.getX();

		// Holding left switches the button to tile 1 and moves the ship, and releasing sets tile 0
		// and stops it.
		GameRun.touch(game, TouchEvent.ACTION_DOWN, GameRepository.leftButton);
		assertEquals(1, GameRepository.leftButton.getCurrentTileIndex());
		GameRun.idle(0.5f);
		assertTrue(ship.getX() < x);
		GameRun.touch(game, TouchEvent.ACTION_UP, GameRepository.leftButton);
		assertEquals(0, GameRepository.leftButton.getCurrentTileIndex());
		x = ship.getX();
		GameRun.idle(0.2f);
		assertEquals(x, ship.getX(), 0);

		// Held down, the ship stops at the viewport's edges.
		ship.setPosition(ScreenInfo.VIEWPORT_LEFT + 5, ship.getY());
		GameRun.touch(game, TouchEvent.ACTION_DOWN, GameRepository.leftButton);
		GameRun.idle(0.5f);
		assertEquals(ScreenInfo.VIEWPORT_LEFT, ship.getX(), 1);
		GameRun.touch(game, TouchEvent.ACTION_UP, GameRepository.leftButton);
		ship.setPosition(ScreenInfo.VIEWPORT_RIGHT - ship.getWidthScaled() - 5, ship.getY());
		GameRun.touch(game, TouchEvent.ACTION_DOWN, GameRepository.rightButton);
		GameRun.idle(0.5f);
		assertEquals(ScreenInfo.VIEWPORT_RIGHT - ship.getWidthScaled(), ship.getX(), 1);
		GameRun.touch(game, TouchEvent.ACTION_UP, GameRepository.rightButton);

		// Fire brings the player bullet out at once, and while it flies a second press leaves its
		// y unchanged, so only one bullet is out at a time.
		GameRun.touch(game, TouchEvent.ACTION_DOWN, GameRepository.fireButton);
		assertEquals(1, GameRepository.fireButton.getCurrentTileIndex());
		assertFalse(GameRepository.playerBullet.isDestroy());
		GameRun.touch(game, TouchEvent.ACTION_UP, GameRepository.fireButton);
		GameRun.idle(0.2f);
		float y = GameRepository.playerBullet.getY();
		GameRun.touch(game, TouchEvent.ACTION_DOWN, GameRepository.fireButton);
		assertEquals(y, GameRepository.playerBullet.getY(), 0);
	}

	/**
	 * The accelerometer is added after create and before the remaining lifecycle steps run. The
	 * game is then idled 9.5 s until ready, and the one-element array hands the manager back to
	 * the caller.
	 */
	private GameActivity startWithTilt(String orientation, SensorManager[] sensorManager) {
		ActivityController<GameActivity> controller = GameRun.launch(true, orientation, "1").create();
		sensorManager[0] = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensorManager[0]).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		GameActivity game = controller.start().postCreate(null).resume().visible().get();
		GameRun.idle(9.5f);
		return game;
	}

	/**
	 * Sends one accelerometer reading with the given x and y and z = 0 to the registered
	 * listeners.
	 */
	private void tilt(SensorManager sensorManager, float x, float y) {
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {x, y, 0}).setTimestamp(1).build());
	}

	@Test
	public void tiltSteersTheShipAndATouchAnywhereFires() {
		SensorManager[] sensorManager = new SensorManager[1];
		GameActivity game = startWithTilt("1", sensorManager);
		float x = GameRepository.playerShip.getX();

		// Portrait reads x with its sign flipped.
		tilt(sensorManager[0], 2, 0);
		GameRun.idle(0.5f);
		assertTrue(GameRepository.playerShip.getX() < x);

		// With tilt control, a touch at the camera's centre fires the bullet.
		GameRun.touch(game, TouchEvent.ACTION_DOWN, ScreenInfo.CAMERA_WIDTH / 2, ScreenInfo.CAMERA_HEIGHT / 2);
		assertFalse(GameRepository.playerBullet.isDestroy());
	}

	@Test
	public void landscapeHasNoWallsAndTiltReadsY() {
		// walls is static, so clearing it first means it stays null only if the landscape start
		// builds none.
		GameRepository.walls = null;
		SensorManager[] sensorManager = new SensorManager[1];
		startWithTilt("2", sensorManager);
		assertNull(GameRepository.walls);
		float x = GameRepository.playerShip.getX();

		// In landscape y steers the ship, and a positive y moves it right.
		tilt(sensorManager[0], 0, 2);
		GameRun.idle(0.5f);
		assertTrue(GameRepository.playerShip.getX() > x);
	}

	@Test
	public void backKeyStopsTheGameAndAsksToQuit() {
		GameActivity game = GameRun.start();
		// Back opens the quit dialog and stops the engine, No resumes the engine, and Yes finishes
		// the activity.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you really want to quit the game?", shadowOf(dialog).getMessage());
		assertFalse(game.getEngine().isRunning());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// A short idle lets the click's queued main-thread work run before the check.
		GameRun.idle(0.05f);
		assertTrue(game.getEngine().isRunning());
		assertFalse(game.isFinishing());

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameRun.idle(0.05f);
		assertTrue(game.isFinishing());
	}

	@Test
	public void aNewGameAfterQuittingListsNoEnemyBulletOfTheOldOne() {
		GameActivity game = GameRun.startAndPlay();
		// The player is moved off-screen so enemy fire cannot hit it while the test waits.
		GameRepository.playerShip.setPosition(-1000, GameRepository.playerShip.getY());
		GameRun.waitFor("an enemy shot", 10, () -> !GameRepository.usingMonsterShipBullets.isEmpty());
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameRun.idle(0.05f);
		assertTrue(game.isFinishing());

		// usingMonsterShipBullets is static, so a new game must start with it empty.
		GameRun.start();
		assertTrue(GameRepository.usingMonsterShipBullets.isEmpty());
	}

	/**
	 * Reports whether any "Sound" log message equals the asset path exactly.
	 */
	private boolean soundPlayed(String asset) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sound")) {
			if (item.msg.equals(asset)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void musicPausesOnStopPlaysOnRestartAndStopsOnDestroy() {
		// The controller value "0" is touch buttons, the first value the options screen lists.
		ActivityController<GameActivity> controller = GameRun.launch(true, "1", "0").setup();
		GameRun.idle(9.5f);
		Music music = GameRepository.soundEngine.getMusic(0);
		assertTrue(music.isPlaying());
		assertTrue(soundPlayed("mfx/ready_go.ogg"));
		GameRepository.playerShip.fire();
		assertTrue(soundPlayed("mfx/shot.ogg"));

		// Stop pauses the music, restart and resume play it again, and destroy stops it.
		controller.pause().stop();
		assertFalse(music.isPlaying());
		controller.restart().resume();
		assertTrue(music.isPlaying());
		controller.pause().stop().destroy();
		assertFalse(music.isPlaying());
	}

	@Test
	public void withSoundAndMusicOffNothingIsLoadedOrPlayed() {
		// Passing false turns off both sound and music, since launch writes both from it.
		GameRun.launch(false, "1", "0").setup();
		GameRun.idle(9.5f);
		// No music is loaded, and firing afterwards logs no sound.
		assertNull(GameRepository.soundEngine.getMusic(0));
		GameRepository.playerShip.fire();
		assertTrue(ShadowLog.getLogsForTag("Sound").isEmpty());
	}

	@Test
	public void theBannerIsAskedForAnAd() {
		GameActivity game = GameRun.start();
		assertTrue(game.findViewById(R.id.ad) instanceof AdView);
		// Exactly one "AdView" log is expected for the single ad request.
		assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
	}
}
