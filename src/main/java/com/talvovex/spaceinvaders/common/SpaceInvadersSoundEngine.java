/*
 * Loads the game's background music and sound effects through AndEngine's factories into two maps
 * keyed by the ID constants, then plays them by ID. Music and sound IDs are separate namespaces,
 * so BACKGROUND_MUSIC and READY_GO_SOUND can both be 0. Enable flags are read from
 * GameRepository.gameOption on each check, and onLoadSoundMusic must run before playback or
 * nothing is found to play.
 */
package com.talvovex.spaceinvaders.common;

import com.talvovex.spaceinvaders.game.GameActivity;

import java.io.IOException;
import java.util.HashMap;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class SpaceInvadersSoundEngine implements ISoundEngine {
	// =================================================================
	// MUSIC
	// =================================================================

	public static final int BACKGROUND_MUSIC = 0;

	// =================================================================
	// SOUNDS
	// =================================================================

	public static final int READY_GO_SOUND = 0;

	public static final int LEVEL_UP_SOUND = 1;

	public static final int GAME_OVER_SOUND = 2;

	public static final int EXPLOSION_SOUND = 3;

	public static final int SHOT_SOUND = 4;

	private GameActivity mGameActivity;

	private HashMap<Integer, Sound> sounds = new HashMap<Integer, Sound>();

	private HashMap<Integer, Music> musics = new HashMap<Integer, Music>();

	public SpaceInvadersSoundEngine(GameActivity gameActivity) {
		mGameActivity = gameActivity;
	}

	/**
	 * Only loads a kind that is enabled at this moment; for a kind enabled later there are no
	 * clips, and playMusic and playSound then do nothing for it.
	 */
	public void onLoadSoundMusic() throws IOException {
		if (isMusicEnable())
			loadMusicFromAsset(BACKGROUND_MUSIC, "mfx/music.ogg");

		if (isSoundEnable()) {
			loadSoundFromAsset(READY_GO_SOUND, "mfx/ready_go.ogg");
			loadSoundFromAsset(LEVEL_UP_SOUND, "mfx/level_up.ogg");
			loadSoundFromAsset(GAME_OVER_SOUND, "mfx/game_over.ogg");
			loadSoundFromAsset(EXPLOSION_SOUND, "mfx/explosion.ogg");
			loadSoundFromAsset(SHOT_SOUND, "mfx/shot.ogg");
		}
	}

	@Override
	public boolean isMusicEnable() {
		return GameRepository.gameOption.isMusicEnable();
	}

	@Override
	public boolean isSoundEnable() {
		return GameRepository.gameOption.isSoundEnable();
	}

	@Override
	public void loadMusicFromAsset(int musicID, String assetName)
			throws IOException {

		Music music = MusicFactory.createMusicFromAsset(mGameActivity
				.getMusicManager(), mGameActivity, assetName);
		// Music loops, so one playMusic call keeps it repeating.
		music.setLooping(true);
		musics.put(musicID, music);
	}

	@Override
	public void loadSoundFromAsset(int soundID, String assetName)
			throws IOException {
		Sound sound = SoundFactory.createSoundFromAsset(mGameActivity
				.getSoundManager(), mGameActivity, assetName);
		sounds.put(soundID, sound);
	}

	/**
	 * Returns null when the ID was never loaded, for example with music disabled at load time.
	 */
	public Music getMusic(int musicID) {
		return musics.get(musicID);
	}

	@Override
	public void playMusic(int musicID) {
		Music m = musics.get(musicID);
		// Plays only if music is enabled now and the clip was loaded; if either check fails,
		// nothing happens.
		if (isMusicEnable() && m != null)
			m.play();
	}

	@Override
	public void setMusicEnable(boolean enable) {

	}

	@Override
	public void setSoundEnable(boolean enable) {

	}

	@Override
	public void playSound(int soundID) {
		Sound s = sounds.get(soundID);
		if (isSoundEnable() && s != null)
			s.play();
	}

}
