/*
 * Writes the options, then launches GameActivity the way a player does, by clicking start on the
 * menu and building the activity from the intent the menu started. Time is advanced only by idling
 * the Robolectric main looper. The game's timed events in the tests move forward through idle and
 * waitFor.
 */
package com.talvovex.spaceinvaders.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.talvovex.spaceinvaders.common.GameRepository;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game the way the player does, from the start menu, and drives it.
 */
public final class GameRun {

	public static GameActivity start() {
		// Starts with sound and music on, portrait ("1") and touch buttons ("0").
		return launch(true, "1", "0").setup().get();
	}

	/**
	 * The options as the options screen stores them; sound and music go together here.
	 */
	public static ActivityController<GameActivity> launch(boolean sound, String orientation, String controller) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("chkSound", sound).putBoolean("chkMusic", sound)
				.putString("lstOrientations", orientation).putString("lstController", controller).commit();
		StartMenuActivity menu = Robolectric.buildActivity(StartMenuActivity.class).setup().get();
		menu.findViewById(R.id.btnStartGame).performClick();
		// Returns an unstarted controller so callers can run the lifecycle steps themselves, for
		// example adding a sensor after create.
		return Robolectric.buildActivity(GameActivity.class, shadowOf(menu).getNextStartedActivity());
	}

	public static GameActivity startAndPlay() {
		GameActivity game = start();
		// 9.5 s covers the intro up to GAME_READY, and the assert stops the test if it is not
		// reached.
		idle(9.5f);
		assertTrue(GameRepository.GAME_READY);
		return game;
	}

	public static void idle(float seconds) {
		// Seconds become whole milliseconds, truncated, so 0.02 s is 20 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public static void waitFor(String what, float maxSeconds, BooleanSupplier condition) {
		// Polls every 0.05 s and fails with the message what once maxSeconds pass with the
		// condition still false.
		for (float waited = 0; !condition.getAsBoolean(); waited += 0.05f) {
			assertTrue(what, waited < maxSeconds);
			idle(0.05f);
		}
	}

	public static void touch(GameActivity game, int action, float x, float y) {
		// The touch goes to the render view with down time and event time 0 and no meta state.
		game.findViewById(R.id.render_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	public static void touch(GameActivity game, int action, Shape area) {
		// Touches the centre of the shape's scaled bounds.
		touch(game, action, area.getX() + area.getWidthScaled() / 2, area.getY() + area.getHeightScaled() / 2);
	}

	/**
	 * The text shown on the scene's top layer, or null.
	 */
	public static String overlayText(GameActivity game) {
		// The overlay is the scene's last child, and the first Text child found is returned.
		Entity overlay = (Entity) game.getEngine().getScene().getLastChild();
		for (int i = 0; i < overlay.getChildCount(); i++) {
			if (overlay.getChild(i) instanceof Text) {
				return ((Text) overlay.getChild(i)).getText();
			}
		}
		return null;
	}
}
