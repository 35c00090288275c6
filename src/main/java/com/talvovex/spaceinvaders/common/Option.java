/*
 * Reads player settings from the default shared preferences on each call; sound and music default
 * to on.
 */
package com.talvovex.spaceinvaders.common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Option {

	private SharedPreferences options;

	public Option(Activity activity) {
		options = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	public boolean isSoundEnable() {
		return options.getBoolean("chkSound", true);
	}

	public boolean isMusicEnable() {
		return options.getBoolean("chkMusic", true);
	}

	public int getScreenOrientation() {
		// List values are stored as strings: "2" means landscape, and "1", a missing key or any
		// other value means portrait.
		String orientation = options.getString("lstOrientations", "-1");
		if (orientation.equals("1"))
			return ScreenInfo.SCREEN_ORIENTATION_PORTRAIT;
		else if (orientation.equals("2"))
			return ScreenInfo.SCREEN_ORIENTATION_LANDSCAPE;
		else return ScreenInfo.SCREEN_ORIENTATION_PORTRAIT;
		
	}
	
	public int getController(){
		// "1" selects accelerometer; "0", a missing key or anything else selects touch.
		String controller = options.getString("lstController", "-1");
		if (controller.equals("0"))
			return GameRepository.TOUCH_CONTROLLER;
		else if (controller.equals("1"))
			return GameRepository.ACCEL_CONTROLLER;
		else 
			return GameRepository.TOUCH_CONTROLLER;
	}
}
