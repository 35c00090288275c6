/*
 * Plays level-one situations through GameRun and the static GameRepository and Hud state. It
 * covers formation movement and fire, pooled bullet reuse, the monster ship's pass, hits and row
 * scores, losing lives, game over with the name dialog, and the climb through eight levels. Hits
 * are forced by respawning a bullet on a target and idling 0.02 s for one collision check.
 */
package com.talvovex.spaceinvaders.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talvovex.spaceinvaders.common.GameRepository;
import com.talvovex.spaceinvaders.common.Highscore;
import com.talvovex.spaceinvaders.common.ScreenInfo;
import com.talvovex.spaceinvaders.effect.ExplosionEffect;
import com.talvovex.spaceinvaders.gameobject.EnemyBullet;
import com.talvovex.spaceinvaders.gameobject.EnemyShip;
import com.talvovex.spaceinvaders.gameobject.IGameObject;
import com.talvovex.spaceinvaders.gameobject.MonsterShip;
import com.talvovex.spaceinvaders.gameobject.PlayerShip;
import com.talvovex.spaceinvaders.user.Hud;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	/**
	 * Keeps the player out of the line of fire while a test waits for the enemies.
	 */
	private void parkPlayer() {
		GameRepository.playerShip.setPosition(-1000, GameRepository.playerShip.getY());
	}

	/**
	 * The player bullet is respawned at the target's corner, and one short idle lets the hit
	 * register.
	 */
	private void shoot(Shape target) {
		GameRepository.playerBullet.respawn(target.getX(), target.getY());
		GameRun.idle(0.02f);
	}

	/**
	 * Counts the visible ExplosionEffect children of the scene's first layer, the one holding the
	 * game objects.
	 */
	private int visibleExplosions(GameActivity game) {
		Entity layer = (Entity) game.getEngine().getScene().getChild(0);
		int count = 0;
		for (int i = 0; i < layer.getChildCount(); i++) {
			if (layer.getChild(i) instanceof ExplosionEffect && ((ExplosionEffect) layer.getChild(i)).isVisible()) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void theFormationStepsSidewaysThenDownAndTurnsAndItsLowestShipsFire() {
		GameRun.startAndPlay();
		parkPlayer();
		final EnemyShip ship = GameRepository.enemyShips[0][0];
		final float x = ship.getX();
		final float y = ship.getY();

		GameRun.waitFor("a step", 3, () -> ship.getX() != x);
		// The formation's first move is one LEFT_RIGHT_STEP to the left.
		assertEquals(x - GameActivity.LEFT_RIGHT_STEP, ship.getX(), 0.01);

		// At the left viewport edge it steps down by UP_DOWN_STEP and then turns to step right.
		GameRun.waitFor("a step down", 20, () -> ship.getY() != y);
		assertEquals(y + GameActivity.UP_DOWN_STEP, ship.getY(), 0.01);
		assertTrue(ship.getX() <= ScreenInfo.VIEWPORT_LEFT);
		final float edgeX = ship.getX();
		GameRun.waitFor("a step right", 3, () -> ship.getX() != edgeX);
		assertEquals(edgeX + GameActivity.LEFT_RIGHT_STEP, ship.getX(), 0.01);

		// A shot just fired sits at the bottom of the lowest row.
		GameRun.waitFor("an enemy shot", 5, () -> {
			EnemyBullet last = GameRepository.usingMonsterShipBullets.peekLast();
			return last != null && Math.abs(last.getY() - ship.getY() - ship.getHeightScaled()) < 7;
		});
		// A lowest-row ship fired the bullet if its centre x matches the bullet's within 0.01.
		EnemyBullet bullet = GameRepository.usingMonsterShipBullets.getLast();
		boolean fromALowestShip = false;
		for (EnemyShip lowest : GameRepository.enemyShips[0]) {
			fromALowestShip |= Math.abs(lowest.getX() + lowest.getWidthScaled() / 2
					- bullet.getX() - bullet.getWidthScaled() / 2) < 0.01;
		}
		assertTrue(fromALowestShip);
	}

	/**
	 * Searches the game layer's children by identity.
	 */
	private boolean onGameLayer(GameActivity game, Object entity) {
		Entity layer = (Entity) game.getEngine().getScene().getChild(0);
		for (int i = 0; i < layer.getChildCount(); i++) {
			if (layer.getChild(i) == entity) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aBulletFiredAgainInTheFrameItWasDestroyedStaysOnTheLayer() {
		GameActivity game = GameRun.startAndPlay();
		parkPlayer();
		EnemyShip ship = GameRepository.enemyShips[0][0];
		// Fire, destroy and fire again in one frame must reuse the same pooled bullet. After a
		// frame that bullet must still be on the game layer.
		ship.fire();
		EnemyBullet bullet = GameRepository.usingMonsterShipBullets.getLast();
		bullet.destroy(IGameObject.DF_SELF_DESTROY);
		ship.fire();
		assertSame(bullet, GameRepository.usingMonsterShipBullets.getLast());
		GameRun.idle(0.05f);
		assertTrue(onGameLayer(game, bullet));
	}

	@Test
	public void theMonsterShipCrossesFiresLeavesAndScoresAHundred() {
		GameRun.startAndPlay();
		parkPlayer();
		final MonsterShip monster = GameRepository.monsterShip;

		// The monster appears within 45 s at the left viewport edge and only moves right. It fires
		// from its centre near the top and is gone once past the right edge.
		GameRun.waitFor("the monster ship", 45, () -> !monster.isDestroy());
		assertEquals(ScreenInfo.VIEWPORT_LEFT, monster.getX(), 2);
		boolean fired = false;
		float x = monster.getX();
		while (!monster.isDestroy()) {
			GameRun.idle(0.05f);
			assertTrue(monster.getX() >= x);
			x = monster.getX();
			for (EnemyBullet bullet : GameRepository.usingMonsterShipBullets) {
				fired |= bullet.getY() < monster.getHeightScaled() + 5
						&& Math.abs(bullet.getX() + bullet.getWidthScaled() / 2 - x - monster.getWidthScaled() / 2) < 2;
			}
		}
		assertTrue(fired);
		assertTrue(x >= ScreenInfo.VIEWPORT_RIGHT - monster.getWidthScaled());

		// On its next pass a single hit scores exactly 100.
		GameRun.waitFor("the monster ship again", 45, () -> !monster.isDestroy());
		int score = Hud.SCORE;
		shoot(monster);
		assertTrue(monster.isDestroy());
		assertEquals(100, Hud.SCORE - score);
	}

	@Test
	public void aHitDestroysTheEnemyWithAnExplosionAndScoresByRow() {
		GameActivity game = GameRun.startAndPlay();
		// Rows score 10, 10, 20, 20 and 50 from row 0 up, and shooting one ship per row totals
		// 110.
		int[] points = {10, 10, 20, 20, 50};
		for (int i = 0; i < 5; i++) {
			EnemyShip ship = GameRepository.enemyShips[i][i];
			int score = Hud.SCORE;
			shoot(ship);
			// A destroyed enemy's slot in the grid is set to null.
			assertNull(GameRepository.enemyShips[i][i]);
			assertTrue(ship.isDestroy());
			assertEquals(points[i], Hud.SCORE - score);
		}
		assertEquals("Level: 1  Score: 110   Live: 3", GameRepository.statusBar.getText());
		// Five explosion sounds and five visible explosions are expected, all hidden again after
		// 0.5 s.
		assertEquals(5, ShadowLog.getLogsForTag("Sound").stream().filter(l -> l.msg.equals("mfx/explosion.ogg")).count());
		assertEquals(5, visibleExplosions(game));
		GameRun.idle(0.5f);
		assertEquals(0, visibleExplosions(game));
	}

	/**
	 * Takes an enemy bullet from the pool and respawns it on the player's position.
	 */
	private void hitPlayer() {
		PlayerShip ship = GameRepository.playerShip;
		GameRepository.monsterShipBulletPool.obtainPoolItem().respawn(ship.getX(), ship.getY());
		GameRun.idle(0.02f);
	}

	@Test
	public void aBulletOrAnEnemyTakesALifeAndTheShipComesBack() {
		GameRun.startAndPlay();
		PlayerShip ship = GameRepository.playerShip;

		// A hit takes a life and pauses play, the ship is still gone after 2 s, and by 2.5 s it is
		// back with play resumed.
		hitPlayer();
		assertTrue(ship.isDestroy());
		assertFalse(GameRepository.GAME_READY);
		assertEquals("Level: 1  Score: 0   Live: 2", GameRepository.statusBar.getText());
		GameRun.idle(2);
		assertTrue(ship.isDestroy());
		GameRun.idle(0.5f);
		assertFalse(ship.isDestroy());
		assertTrue(GameRepository.GAME_READY);

		// Touching an enemy also costs a life, so 2 lives become 1.
		GameRepository.enemyShips[0][0].setPosition(ship.getX(), ship.getY());
		GameRun.idle(0.02f);
		assertTrue(ship.isDestroy());
		assertEquals(1, Hud.LIVE);
	}

	/**
	 * About 0.5 s after the last life the overlay shows GAME OVER, and 3 s later the name dialog
	 * is up.
	 */
	private AlertDialog gameOver(GameActivity game) {
		GameRun.idle(0.5f);
		assertEquals("GAME OVER", GameRun.overlayText(game));
		GameRun.idle(3);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void theLastLifeEndsTheGameAndOkSavesTheScore() {
		GameActivity game = GameRun.startAndPlay();
		// A row-4 ship is worth 50, the score the dialog later reports.
		shoot(GameRepository.enemyShips[4][0]);
		Hud.LIVE = 1;
		hitPlayer();
		assertEquals(0, Hud.LIVE);

		AlertDialog dialog = gameOver(game);
		assertEquals("Your score is 50. Enter your name:", shadowOf(dialog).getMessage());
		((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText("Ann");
		// OK stores the name typed in the dialog's first child field at the top with the score,
		// and the game finishes.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameRun.idle(0.05f);
		assertEquals("Ann", new Highscore(game).getName(0));
		assertEquals(50, new Highscore(game).getScore(0));
		assertTrue(game.isFinishing());
	}

	@Test
	public void livesStayAtZeroAndCancelSavesNothing() {
		GameActivity game = GameRun.startAndPlay();
		shoot(GameRepository.enemyShips[4][0]);
		// Starting from 0, a hit leaves the lives at 0, not negative, and still ends the game.
		Hud.LIVE = 0;
		hitPlayer();
		assertEquals("Level: 1  Score: 50   Live: 0", GameRepository.statusBar.getText());

		gameOver(game).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		GameRun.idle(0.05f);
		// Cancel saves nothing, so the top entry keeps the empty-table name "-".
		assertEquals("-", new Highscore(game).getName(0));
		assertTrue(game.isFinishing());
	}

	@Test
	public void eachClearedLevelStartsAFasterLowerOneUntilLevelEightIsWon() {
		GameActivity game = GameRun.startAndPlay();
		// On each level all 25 enemies are shot, and on levels 1 to 7 LEVEL CLEAR follows. 6.5 s
		// later both delays must have dropped by their decrease ranges and the formation must
		// start one ship height lower.
		for (int level = 1; level <= 8; level++) {
			assertEquals(level, Hud.LEVEL);
			float moveDelay = GameRepository.DELAY_MOVE_TIME;
			float attackDelay = GameRepository.ENEMY_SHIP_ATTACK_DELAY;
			assertTrue(moveDelay > 0 && attackDelay > 0);
			float y = GameRepository.enemyShips[0][0].getY();
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 5; j++) {
					shoot(GameRepository.enemyShips[i][j]);
				}
			}
			if (level == 8) {
				break;
			}
			assertEquals("LEVEL CLEAR", GameRun.overlayText(game));
			assertFalse(GameRepository.GAME_READY);
			GameRun.idle(6.5f);
			assertEquals(moveDelay - GameActivity.MOVE_ENEMY_DECREASE_RANGE, GameRepository.DELAY_MOVE_TIME, 0.0001);
			assertEquals(attackDelay - GameActivity.FIRE_ENEMY_DECREASE_RANGE, GameRepository.ENEMY_SHIP_ATTACK_DELAY, 0.0001);
			assertEquals(y + GameRepository.enemyShips[0][0].getHeightScaled(), GameRepository.enemyShips[0][0].getY(), 0.01);
			GameRun.idle(4.5f);
			// Levels 2 to 7 are announced by number, and level 8 as FINAL LEVEL.
			assertEquals(level < 7 ? "LEVEL " + (level + 1) : "FINAL LEVEL", GameRun.overlayText(game));
			GameRun.idle(5);
		}
		// Each level scores 5 × 110 = 550, so eight levels make 4400.
		assertEquals(8 * 550, Hud.SCORE);
		assertEquals("YOU WIN!", GameRun.overlayText(game));
		assertFalse(GameRepository.GAME_READY);
		// Winning leads to the same name dialog with the full score.
		GameRun.idle(9.5f);
		assertEquals("Your score is 4400. Enter your name:", shadowOf(gameOver(game)).getMessage());
	}
}
