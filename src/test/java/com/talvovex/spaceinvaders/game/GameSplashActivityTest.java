/*
 * Checks the splash timeline. At 4.3 s nothing has been started and the splash is still open. By
 * 4.8 s the start menu has been launched and the splash is finishing.
 */
package com.talvovex.spaceinvaders.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSplashActivityTest {

	@Test
	public void splashFadesInPlaysOnceFadesOutAndOpensTheMenu() {
		GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();

		// 1.5 s fade in, 6 frames of 250 ms, 1.5 s fade out.
		GameRun.idle(4.3f);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		// 4.8 s is past the 4.5 s total, so the menu must have started by then.
		GameRun.idle(0.5f);
		assertEquals(StartMenuActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
