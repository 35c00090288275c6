/*
 * Copies the app's localized UI strings from resources into static fields so dialog code can read
 * them without a Context. Every field is null until getAllString runs, so it must be called before
 * GameDialogBuilder builds a dialog.
 */
package com.talvovex.spaceinvaders.common;

import android.content.Context;
import android.content.res.Resources;

import com.talvovex.spaceinvaders.game.R;

public class StringHelper {
	public static String ABOUT = null;
	public static String ABOUT_MESSAGE = null;
	public static String SURE_QUIT_GAME = null;
	public static String EXIT = null;
	public static String YES = null;
	public static String NO = null;
	public static String HIGHSCORE = null;
	public static String ENTER_YOUR_NAME = null;
	public static String CANCEL = null;
	public static String OK = null;
	public static String CLOSE = null;

	public static void getAllString(Context context) {
		Resources res = context.getResources();
		ABOUT = res.getString(R.string.about);
		ABOUT_MESSAGE = res.getString(R.string.about_message);
		SURE_QUIT_GAME = res.getString(R.string.sure_quit_game);
		EXIT = res.getString(R.string.exit);
		YES = res.getString(R.string.yes);
		NO = res.getString(R.string.no);
		HIGHSCORE = res.getString(R.string.high_score);
		// Holds a format pattern; GameDialogBuilder fills it with the score.
		ENTER_YOUR_NAME = res.getString(R.string.enter_your_name);
		CANCEL = res.getString(R.string.cancel);
		OK = res.getString(R.string.ok);
		CLOSE = res.getString(R.string.close);
	}

}
