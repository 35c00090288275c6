/*
 * Builds the game's four alert dialogs: exit confirmation, highscore name entry, highscore table
 * and about box. Texts come from StringHelper's static fields, so StringHelper.getAllString must
 * have run first. The exit dialog pauses the engine while it is up, and the name-entry dialog
 * writes to Highscore before closing the activity.
 */
package com.talvovex.spaceinvaders.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talvovex.spaceinvaders.game.GameActivity;
import com.talvovex.spaceinvaders.game.R;
import com.talvovex.spaceinvaders.user.Hud;

import org.anddev.andengine.engine.Engine;

public final class GameDialogBuilder {

	public static final AlertDialog buildGameExitDialog(final GameActivity gameActivity) {

		final Engine engine = gameActivity.getEngine();
		// The engine stops as soon as the dialog is built, not when it is shown; only the No
		// button restarts it.
		engine.stop();

		AlertDialog.Builder builder = new AlertDialog.Builder(gameActivity);

		// Not cancelable, so the back key cannot dismiss it and leave the engine stopped with no
		// path back to start().
		builder.setMessage(StringHelper.SURE_QUIT_GAME)
				.setTitle(StringHelper.EXIT)
				.setCancelable(false)
				.setPositiveButton(StringHelper.YES,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								gameActivity.finish();
							}
						})
				.setNegativeButton(StringHelper.NO,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								engine.start();
							}
						});

		AlertDialog alert = builder.create();

		alert.setIcon(R.drawable.icon);

		return alert;
	}

	public static final AlertDialog buildHighscoreDialog(
			final GameActivity gameActivity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(gameActivity);
		final LinearLayout linearLayout = new LinearLayout(gameActivity);

		linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		final EditText input = new EditText(gameActivity);
		input.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		// The layout wraps the EditText to give it 20-pixel side padding inside the dialog.
		linearLayout.setPadding(20, 0, 20, 0);
		linearLayout.addView(input);

		builder.setView(linearLayout);
		// ENTER_YOUR_NAME is used as a format pattern taking the current score as its one
		// argument.
		builder.setTitle(StringHelper.HIGHSCORE)
				.setMessage(
						String.format(StringHelper.ENTER_YOUR_NAME,
								Hud.SCORE))
				.setNegativeButton(StringHelper.CANCEL,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								gameActivity.finish();
							}
						})
				.setPositiveButton(StringHelper.OK,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Reads the stored table fresh and inserts the typed name with
								// Hud.SCORE; a score below all ten entries is not stored, but the
								// activity still finishes.
								Highscore highscore = new Highscore(
										gameActivity);
								highscore.addScore(input.getText().toString(),
										Hud.SCORE);
								gameActivity.finish();
							}
						}).setCancelable(false);

		AlertDialog alert = builder.create();

		alert.setIcon(R.drawable.icon);

		return alert;
	}

	public static final AlertDialog buildShowHighscoreDialog(
			final Context gameActivity) {

		StringBuilder highscoreText = new StringBuilder();
		Highscore highscore = new Highscore(gameActivity);

		// Always renders ten rows; unused slots show Highscore's defaults, e.g. "1  .  -  (0
		// points)". Row 10 uses ".  " instead of "  .  " after its number.
		for (int i = 0; i < 10; i++) {
			if (i != 9) {
				highscoreText.append((i + 1) + "  .  " + highscore.getName(i)
						+ "  (" + highscore.getScore(i) + " points)\n");
			} else {
				highscoreText.append((i + 1) + ".  " + highscore.getName(i)
						+ "  (" + highscore.getScore(i) + " points)\n");
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(gameActivity);
		builder.setTitle(StringHelper.HIGHSCORE)
				.setCancelable(false)
				.setIcon(R.drawable.icon)
				.setMessage(highscoreText.toString())
				.setPositiveButton(StringHelper.CLOSE,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// cancel() only dismisses; no other state is touched.
								dialog.cancel();
							}
						});

		AlertDialog alert = builder.create();

		return alert;
	}

	public static final AlertDialog buildAboutDialog(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(StringHelper.ABOUT)
				.setMessage(StringHelper.ABOUT_MESSAGE).setCancelable(false)
				.setPositiveButton(StringHelper.CLOSE,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		builder.setIcon(R.drawable.icon);

		AlertDialog alert = builder.create();

		return alert;
	}
}
