/*
 * Checks how ScreenInfo derives camera size, scale, viewport and GameRepository.MARGIN from the
 * display for each orientation. The orientation is read through the shared
 * GameRepository.gameOption.
 */
package com.talvovex.spaceinvaders.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenInfoTest {

	/**
	 * The preference is written and a fresh Option installed before ScreenInfo reads the
	 * orientation.
	 */
	private void retrieve(Activity activity, String orientation) {
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putString("lstOrientations", orientation).commit();
		GameRepository.gameOption = new Option(activity);
		ScreenInfo.RetrieveScreenInfo(activity);
	}

	/**
	 * The display is 320 x 470 at density 1; the banner takes 50 off the camera's height.
	 */
	@Test
	public void scaleViewportAndMarginInPortraitAndLandscape() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		retrieve(activity, "1");
		assertEquals(320, ScreenInfo.CAMERA_WIDTH, 0.001);
		assertEquals(420, ScreenInfo.CAMERA_HEIGHT, 0.001);
		// Portrait: 0.525 is 420 / 800, and the viewport is 480 × 0.525 = 252 wide, centred in 320
		// with 34 on each side.
		assertEquals(0.525f, ScreenInfo.SCALE, 0.0001);
		assertEquals(34, ScreenInfo.VIEWPORT_LEFT, 0.001);
		assertEquals(286, ScreenInfo.VIEWPORT_RIGHT, 0.001);
		assertEquals(0, ScreenInfo.VIEWPORT_TOP, 0.001);
		assertEquals(420, ScreenInfo.VIEWPORT_BOTTOM, 0.001);
		// The margin is 20 scaled: 20 × 0.525 = 10.5 here and 20 × 0.4 = 8 in landscape.
		assertEquals(10.5f, GameRepository.MARGIN, 0.001);

		retrieve(activity, "2");
		assertEquals(ScreenInfo.SCREEN_ORIENTATION_LANDSCAPE, ScreenInfo.SCREEN_ORIENTATION);
		// Landscape: 0.4 scales 800 × 480 to 320 × 192, centred vertically as (420 - 192) / 2 =
		// 114.
		assertEquals(0.4f, ScreenInfo.SCALE, 0.0001);
		assertEquals(320, ScreenInfo.VIEWPORT_WIDTH, 0.001);
		assertEquals(192, ScreenInfo.VIEWPORT_HEIGHT, 0.001);
		assertEquals(0, ScreenInfo.VIEWPORT_LEFT, 0.001);
		assertEquals(114, ScreenInfo.VIEWPORT_TOP, 0.001);
		assertEquals(8, GameRepository.MARGIN, 0.001);
	}
}
