/*
 * Tests how a Wall's five WallTile children take bullet hits. The first test lets GameRun run
 * frames so a player bullet flies up into the wall. The second uses hit, which places a bullet one
 * unit inside a chosen third of the wall and calls collidesWith directly. In that test, column 0
 * maps to tile 0 for player bullets and tile 1 for enemy bullets, column 2 maps to tiles 4 and 3,
 * and column 1 maps to tile 2. Each hit raises a tile's frame, the sixth destroys and hides it,
 * and respawning the wall restores all five tiles.
 */
package com.talvovex.spaceinvaders.gameobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvovex.spaceinvaders.common.GameRepository;
import com.talvovex.spaceinvaders.game.GameRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallTest {

	private WallTile tile(Wall wall, int index) {
		return (WallTile) wall.getChild(index);
	}

	/**
	 * Puts a live bullet inside the wall's column 0, 1 or 2 and lets the wall test it.
	 */
	private PhysicSprite hit(Wall wall, PhysicSprite bullet, int column) {
		// The x lands one unit past the left edge of the chosen third; for column 2 that is wall x
		// plus two thirds of the scaled width plus 1. The y is one unit below the top edge. The
		// test later reuses a destroyed player bullet and finds it live again, so respawn also
		// revives the bullet.
		bullet.respawn(wall.getX() + column * wall.getWidthScaled() / 3 + 1, wall.getY() + 1);
		wall.collidesWith(bullet);
		return bullet;
	}

	private PhysicSprite enemyBullet() {
		return GameRepository.monsterShipBulletPool.obtainPoolItem();
	}

	@Test
	public void aPlayerBulletFromBelowStopsAtTheWallAndDamagesATile() {
		GameRun.startAndPlay();
		Wall wall = GameRepository.walls[0];
		// The bullet starts two units below the wall's bottom edge, so it hits only if the frames
		// run during idle carry it up into the wall.
		GameRepository.playerBullet.respawn(wall.getX() + 1, wall.getY() + wall.getHeightScaled() + 2);
		GameRun.idle(0.2f);
		assertTrue(GameRepository.playerBullet.isDestroy());
		assertEquals(1, tile(wall, 0).getCurrentTileIndex());
	}

	@Test
	public void eachColumnAndBulletHitsItsTileSixHitsHideItAndGapsLetBulletsPass() {
		GameRun.start();
		Wall wall = GameRepository.walls[1];
		PlayerBullet player = GameRepository.playerBullet;

		// Player bullets come from below: lower side tiles first; enemy bullets upper ones first.
		assertTrue(hit(wall, player, 0).isDestroy());
		assertEquals(1, tile(wall, 0).getCurrentTileIndex());
		assertTrue(hit(wall, enemyBullet(), 0).isDestroy());
		assertEquals(1, tile(wall, 1).getCurrentTileIndex());
		hit(wall, player, 2);
		assertEquals(1, tile(wall, 4).getCurrentTileIndex());
		hit(wall, enemyBullet(), 2);
		assertEquals(1, tile(wall, 3).getCurrentTileIndex());

		// Tile 2 has taken no hits yet. Five player hits raise its frame to 5 and it still stands;
		// the sixth hit destroys and hides it.
		for (int i = 0; i < 5; i++) {
			hit(wall, player, 1);
		}
		assertEquals(5, tile(wall, 2).getCurrentTileIndex());
		assertFalse(tile(wall, 2).isDestroy());
		hit(wall, player, 1);
		assertTrue(tile(wall, 2).isDestroy());
		assertFalse(tile(wall, 2).isVisible());
		// With the middle tile gone, column 1 is a gap, and neither kind of bullet is stopped
		// there.
		assertFalse(hit(wall, player, 1).isDestroy());
		assertFalse(hit(wall, enemyBullet(), 1).isDestroy());

		// Tile 0 already took one hit, so five more make six and destroy it.
		for (int i = 0; i < 5; i++) {
			hit(wall, player, 0);
		}
		assertTrue(tile(wall, 0).isDestroy());
		// With the lower tile gone, a player bullet in column 0 reaches the upper tile 1, whose
		// frame goes from 1 (after the enemy hit) to 2.
		hit(wall, player, 0);
		assertEquals(2, tile(wall, 1).getCurrentTileIndex());

		// Respawning in place resets all five tiles: each is alive, visible and back at frame 0.
		wall.respawn(wall.getX(), wall.getY());
		for (int i = 0; i < 5; i++) {
			assertFalse(tile(wall, i).isDestroy());
			assertTrue(tile(wall, i).isVisible());
			assertEquals(0, tile(wall, i).getCurrentTileIndex());
		}
	}
}
