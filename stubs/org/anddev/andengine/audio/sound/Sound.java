// Stand-in for the 2D engine's sound: play() logs the sound's asset instead of driving a device.
package org.anddev.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private final String mAssetPath;

	public Sound(String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() {
		Log.d("Sound", mAssetPath);
	}
}
