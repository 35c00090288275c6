/*
 * Shows the start menu, loads the shared dialog texts, and routes five buttons to their actions.
 * Two of them open further activities, two show dialogs built by GameDialogBuilder, and one closes
 * the menu.
 */
package com.talvovex.spaceinvaders.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvovex.spaceinvaders.common.GameDialogBuilder;
import com.talvovex.spaceinvaders.common.StringHelper;

/**
 * The menu the splash opens.
 */
public class StartMenuActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_menu);
		// Every dialog, the game's included, reads its texts from StringHelper.
		StringHelper.getAllString(this);

		// The activity itself listens to all five buttons, and onClick tells them apart by view
		// id.
		findViewById(R.id.btnStartGame).setOnClickListener(this);
		findViewById(R.id.btnHighscore).setOnClickListener(this);
		findViewById(R.id.btnOptions).setOnClickListener(this);
		findViewById(R.id.btnAbout).setOnClickListener(this);
		findViewById(R.id.btnExit).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Any id not listed falls through to default and does nothing.
		switch (view.getId()) {
			case R.id.btnStartGame :
				startActivity(new Intent(this, GameActivity.class));
				break;

			case R.id.btnHighscore :
				GameDialogBuilder.buildShowHighscoreDialog(this).show();
				break;

			case R.id.btnOptions :
				startActivity(new Intent(this, OptionsActivity.class));
				break;

			case R.id.btnAbout :
				GameDialogBuilder.buildAboutDialog(this).show();
				break;

			case R.id.btnExit :
				// Only this activity is finished, and nothing new is started.
				finish();
				break;

			default :
				break;
		}
	}
}
