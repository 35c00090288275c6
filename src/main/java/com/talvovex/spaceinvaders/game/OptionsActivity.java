package com.talvovex.spaceinvaders.game;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen whose preference entries are inflated from the options resource.
 */
public class OptionsActivity extends PreferenceActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.options);
	}
}
