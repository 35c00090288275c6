/*
 * Derives screen geometry from the display: a camera size that leaves room for a banner strip, one
 * uniform SCALE fitting a 480 by 800 design (800 by 480 in landscape) inside it, and a centred
 * viewport. GameRepository.gameOption must be set before RetrieveScreenInfo runs, and MARGIN is
 * rescaled as a side effect.
 */
package com.talvovex.spaceinvaders.common;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenInfo {

	public static final float DEFAULT_CAMERA_WIDTH = 480;
	public static final float DEFAULT_CAMERA_HEIGHT = 800;

	public static final int SCREEN_ORIENTATION_PORTRAIT = 1;
	public static final int SCREEN_ORIENTATION_LANDSCAPE = 2;

	public static float CAMERA_WIDTH;
	public static float CAMERA_HEIGHT;
	private static final int ADVERT_BANNER_HEIGHT = 50;

	public static float SCALE;

	public static float VIEWPORT_WIDTH;
	public static float VIEWPORT_HEIGHT;

	public static float VIEWPORT_LEFT;
	public static float VIEWPORT_RIGHT;
	public static float VIEWPORT_TOP;
	public static float VIEWPORT_BOTTOM;

	public static int SCREEN_ORIENTATION;

	public static final float SPRITE_SCALE = 0.7f;

	public static void RetrieveScreenInfo(Activity activity) {
		DisplayMetrics metric = new DisplayMetrics();

		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		final float screenDensity = activity.getApplicationContext()
				.getResources().getDisplayMetrics().density;

		CAMERA_WIDTH = metric.widthPixels;
		CAMERA_HEIGHT = metric.heightPixels;
		// Removes 50 density-independent pixels of height for the banner, e.g. 100 pixels at
		// density 2.
		CAMERA_HEIGHT -= (ADVERT_BANNER_HEIGHT * screenDensity);

		SCREEN_ORIENTATION = GameRepository.gameOption.getScreenOrientation();
		float scale_x, scale_y;

		if (GameRepository.gameOption.getScreenOrientation() == ScreenInfo.SCREEN_ORIENTATION_PORTRAIT) {
			scale_x = CAMERA_WIDTH / DEFAULT_CAMERA_WIDTH;
			scale_y = CAMERA_HEIGHT / DEFAULT_CAMERA_HEIGHT;
		} else {
			scale_x = CAMERA_WIDTH / DEFAULT_CAMERA_HEIGHT;
			scale_y = CAMERA_HEIGHT / DEFAULT_CAMERA_WIDTH;
		}

		// The smaller ratio wins so the design fits both ways; e.g. portrait 720 by 1180 gives 1.5
		// and 1.475, so SCALE is 1.475, viewport 708 by 1180, left 6, top 0.
		SCALE = Math.min(scale_x, scale_y);

		if (GameRepository.gameOption.getScreenOrientation() == ScreenInfo.SCREEN_ORIENTATION_PORTRAIT) {
			VIEWPORT_WIDTH = DEFAULT_CAMERA_WIDTH * SCALE;
			VIEWPORT_HEIGHT = DEFAULT_CAMERA_HEIGHT * SCALE;
		} else {
			VIEWPORT_HEIGHT = DEFAULT_CAMERA_WIDTH * SCALE;
			VIEWPORT_WIDTH = DEFAULT_CAMERA_HEIGHT * SCALE;
		}

		VIEWPORT_LEFT = (CAMERA_WIDTH - VIEWPORT_WIDTH) / 2.0f;
		VIEWPORT_RIGHT = VIEWPORT_LEFT + VIEWPORT_WIDTH;
		VIEWPORT_TOP = (CAMERA_HEIGHT - VIEWPORT_HEIGHT) / 2.0f;
		VIEWPORT_BOTTOM = VIEWPORT_TOP + VIEWPORT_HEIGHT;
		
		GameRepository.MARGIN = GameRepository.MARGIN_DEFAULT * SCALE;
	}
}
