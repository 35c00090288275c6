/*
 * Checks that Option falls back to portrait, touch control, sound on and music on when the
 * preferences are unset. When the stored list values are unknown, it must fall back to the same
 * orientation and controller.
 */
package com.talvovex.spaceinvaders.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionTest {

	@Test
	public void unsetAndUnknownValuesFallBackToPortraitTouchWithSoundAndMusic() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		Option option = new Option(activity);
		assertTrue(option.isSoundEnable());
		assertTrue(option.isMusicEnable());
		assertEquals(ScreenInfo.SCREEN_ORIENTATION_PORTRAIT, option.getScreenOrientation());
		assertEquals(GameRepository.TOUCH_CONTROLLER, option.getController());

		// The keys are those the options screen writes, and "7" is not among either list's values.
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putString("lstOrientations", "7").putString("lstController", "7").commit();
		assertEquals(ScreenInfo.SCREEN_ORIENTATION_PORTRAIT, option.getScreenOrientation());
		assertEquals(GameRepository.TOUCH_CONTROLLER, option.getController());
	}
}
