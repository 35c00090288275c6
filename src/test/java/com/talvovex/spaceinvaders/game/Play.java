package com.talvovex.spaceinvaders.game;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the launcher in Robolectric until the splash opens the start menu, then prints
 * what the player sees. Run it with: mvn -B test -Dtest=Play
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() {
		GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
		Intent next = null;
		for (int second = 0; second < 30 && next == null; second++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull("the splash never moved on", next);

		StartMenuActivity menu = Robolectric.buildActivity(StartMenuActivity.class, next).setup().get();
		System.out.println("Screen: " + menu.getClass().getSimpleName()
				+ " (splash finished: " + splash.isFinishing() + ")");
		ViewGroup buttons = (ViewGroup) menu.findViewById(R.id.btnStartGame).getParent();
		for (int i = 0; i < buttons.getChildCount(); i++) {
			System.out.println("  [ " + ((Button) buttons.getChildAt(i)).getText() + " ]");
		}
	}
}
