/*
 * Keeps a ten-entry table of names and scores, best first, in the "Highscore" preferences under
 * keys name0..name9 and score0..score9; empty slots read as "-" and 0.
 */
package com.talvovex.spaceinvaders.common;

import android.content.Context;
import android.content.SharedPreferences;

public class Highscore {

	private SharedPreferences preferences;
	private String[] names;
	private long[] scores;

	public Highscore(Context context) {
		preferences = context.getSharedPreferences("Highscore", 0);
		names = new String[10];
		scores = new long[10];
		for (int i = 0; i < 10; i++) {
			names[i] = preferences.getString("name" + i, "-");
			scores[i] = preferences.getLong("score" + i, 0);
		}
	}

	public String getName(int i) {
		return names[i];
	}

	public long getScore(int i) {
		return scores[i];
	}

	public boolean inHighscore(long score) {
		int position = 0;
		// Uses >=, so a score equal to the tenth entry does not qualify; addScore uses >, so that
		// same score would be inserted.
		while (position < 10 && scores[position] >= score)
			position++;
		if (position == 10)
			return false;
		else
			return true;
	}

	public boolean addScore(String name, long score) {
		int position = 0;
		while (position < 10 && scores[position] > score)
			position++;
		if (position == 10)
			return false;
		// Shifts the entries below position down one slot, dropping the old tenth.
		for (int x = 9; x > position; x--) {
			names[x] = names[x - 1];
			scores[x] = scores[x - 1];
		}
		names[position] = name;
		scores[position] = score;

		SharedPreferences.Editor editor = preferences.edit();
		// All ten slots are rewritten, not just the changed ones.
		for (int x = 0; x < 10; x++) {
			editor.putString("name" + x, names[x]);
			editor.putLong("score" + x, scores[x]);
		}
		editor.commit();
		return true;
	}

}
