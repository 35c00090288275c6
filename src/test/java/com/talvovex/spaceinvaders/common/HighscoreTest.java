/*
 * Checks the ten-entry high-score table. It covers where a new score lands among equal ones, which
 * entry falls off, and that a score equal to the lowest does not qualify. Each fresh Highscore
 * built on the same context must read what the previous one saved.
 */
package com.talvovex.spaceinvaders.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HighscoreTest {
	private final Context mContext = RuntimeEnvironment.getApplication();

	/**
	 * Fills the table with 100, 90, ... 10.
	 */
	@Before
	public void fillTheTable() {
		Highscore highscore = new Highscore(mContext);
		for (int score = 10; score <= 100; score += 10) {
			// Each of the ten inserts must place, so all ten slots are filled before every test.
			assertTrue(highscore.addScore("p" + score, score));
		}
	}

	@Test
	public void aScoreGoesAboveEqualScoresTheTenthDropsOffAndTheTableIsKept() {
		// 50 ties p50 at index 5 and goes above it, so p50 moves to 6, the rest shift down, p10
		// drops out and p20 ends last.
		assertTrue(new Highscore(mContext).addScore("new", 50));

		Highscore stored = new Highscore(mContext);
		assertEquals("p60", stored.getName(4));
		assertEquals("new", stored.getName(5));
		assertEquals(50, stored.getScore(5));
		assertEquals("p50", stored.getName(6));
		assertEquals("p20", stored.getName(9));
		assertEquals(20, stored.getScore(9));
	}

	@Test
	public void aScoreBelowAllTenDoesNotPlaceAndInHighscoreIsStrict() {
		Highscore highscore = new Highscore(mContext);
		assertFalse(highscore.addScore("low", 5));
		assertEquals("p10", new Highscore(mContext).getName(9));

		// 10 equals the lowest entry and is refused, while 11 beats it.
		assertFalse(highscore.inHighscore(10));
		assertTrue(highscore.inHighscore(11));
	}
}
