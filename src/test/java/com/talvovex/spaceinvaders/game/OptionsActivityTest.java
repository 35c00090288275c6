/*
 * Opens the options screen from the start menu and checks the labels and stored values of both
 * lists. It then changes every setting and checks that a fresh Option reads each change back.
 * Orientation values "1" and "2" must map to 1 and 2, and controller values "0" and "1" to 0 and
 * 1, as Option returns them.
 */
package com.talvovex.spaceinvaders.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import com.talvovex.spaceinvaders.common.Option;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

	@Test
	public void optionsScreenStoresWhatTheGameReads() {
		StartMenuActivity menu = Robolectric.buildActivity(StartMenuActivity.class).setup().get();
		menu.findViewById(R.id.btnOptions).performClick();
		OptionsActivity options = Robolectric
				.buildActivity(OptionsActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();

		ListPreference orientations = (ListPreference) options.findPreference("lstOrientations");
		ListPreference controller = (ListPreference) options.findPreference("lstController");
		assertArrayEquals(new CharSequence[] {"Portrait", "Landscape"}, orientations.getEntries());
		assertArrayEquals(new CharSequence[] {"1", "2"}, orientations.getEntryValues());
		assertArrayEquals(new CharSequence[] {"Touch buttons", "Accelerometer"}, controller.getEntries());
		assertArrayEquals(new CharSequence[] {"0", "1"}, controller.getEntryValues());

		// These setters store the new values, and the Option built below on the same activity must
		// see them.
		orientations.setValue("2");
		controller.setValue("1");
		((CheckBoxPreference) options.findPreference("chkSound")).setChecked(false);
		((CheckBoxPreference) options.findPreference("chkMusic")).setChecked(false);

		Option option = new Option(options);
		assertEquals(2, option.getScreenOrientation());
		assertEquals(1, option.getController());
		assertFalse(option.isSoundEnable());
		assertFalse(option.isMusicEnable());
	}
}
