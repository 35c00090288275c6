/*
 * Checks the start menu under Robolectric. openMenu builds and sets up a new StartMenuActivity for
 * each test. click presses one of its buttons and returns the newest AlertDialog that Robolectric
 * has recorded, so each test gets its own activity but reads dialogs through shared shadow state.
 * The tests cover the five button labels, the dialog strings the menu puts into StringHelper's
 * static fields, the high-score table, the about box and the exit button.
 */
package com.talvovex.spaceinvaders.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.talvovex.spaceinvaders.common.Highscore;
import com.talvovex.spaceinvaders.common.StringHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartMenuActivityTest {

	private StartMenuActivity openMenu() {
		return Robolectric.buildActivity(StartMenuActivity.class).setup().get();
	}

	private AlertDialog click(StartMenuActivity menu, int button) {
		menu.findViewById(button).performClick();
		// This returns whichever AlertDialog was shown last, so it finds the button's dialog only
		// if the click shows that dialog at once.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void menuShowsItsButtonsAndLoadsTheDialogStrings() {
		// Both statics are cleared first, so the asserts below pass only if setting up the menu
		// fills them again.
		StringHelper.YES = null;
		StringHelper.ENTER_YOUR_NAME = null;
		StartMenuActivity menu = openMenu();

		int[] ids = {R.id.btnStartGame, R.id.btnHighscore, R.id.btnOptions, R.id.btnAbout, R.id.btnExit};
		String[] texts = {"Start Game", "High Score", "Options", "About", "Exit"};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(texts[i], ((Button) menu.findViewById(ids[i])).getText().toString());
		}
		assertEquals("Yes", StringHelper.YES);
		// ENTER_YOUR_NAME has to be a format string that takes one integer, because String.format
		// fills it with the score.
		assertEquals("Your score is 42. Enter your name:", String.format(StringHelper.ENTER_YOUR_NAME, 42));
	}

	@Test
	public void highScoreShowsTheTenRows() {
		StartMenuActivity menu = openMenu();
		// The score is added after the menu has opened, so finding Ann in the dialog shows the
		// table is read when the button is pressed.
		new Highscore(menu).addScore("Ann", 120);

		AlertDialog dialog = click(menu, R.id.btnHighscore);
		String[] rows = shadowOf(dialog).getMessage().toString().split("\n");
		// The table has ten rows even when it holds one score, and unused slots read "-" with 0
		// points. Ranks are two characters wide, so rank 1 has two spaces before its dot and rank
		// 10 has none.
		assertEquals(10, rows.length);
		assertEquals("1  .  Ann  (120 points)", rows[0]);
		assertEquals("2  .  -  (0 points)", rows[1]);
		assertEquals("10.  -  (0 points)", rows[9]);
		assertEquals("High Score", shadowOf(dialog).getTitle());
	}

	@Test
	public void aboutShowsTheAboutTextWithACloseButton() {
		StartMenuActivity menu = openMenu();

		AlertDialog dialog = click(menu, R.id.btnAbout);
		assertEquals(menu.getString(R.string.about_message), shadowOf(dialog).getMessage());
		assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void exitFinishesTheMenu() {
		StartMenuActivity menu = openMenu();
		menu.findViewById(R.id.btnExit).performClick();
		assertTrue(menu.isFinishing());
	}
}
