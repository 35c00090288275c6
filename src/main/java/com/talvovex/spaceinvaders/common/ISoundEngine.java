/*
 * Contract for loading music and sound clips from assets under integer IDs, playing them by ID,
 * and reading or setting whether each kind is enabled.
 */
package com.talvovex.spaceinvaders.common;

import java.io.IOException;

public interface ISoundEngine {
	public boolean isMusicEnable();

	public boolean isSoundEnable();

	public void setMusicEnable(boolean enable);

	public void setSoundEnable(boolean enable);

	public void loadSoundFromAsset(int soundID, String assetName)
			throws IOException;

	public void loadMusicFromAsset(int musicID, String assetName)
			throws IOException;

	public void playMusic(int musicID);

	public void playSound(int soundID);
}
