/*
 * Checks the flying text's timeline and end callback. The text slides from just off the left edge
 * to the horizontal centre of a 320-wide camera, holds there, then leaves to x = 320. onEndEffect
 * must be called only at that point.
 */
package com.talvovex.spaceinvaders.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.talvovex.spaceinvaders.common.ScreenInfo;

import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlyingChangableTextTest {

	@Test
	public void textSlidesToTheCentreHoldsThenLeavesToTheRight() {
		// Sets the shared camera width that the effect centres on and exits to.
		ScreenInfo.CAMERA_WIDTH = 320;
		final boolean[] ended = new boolean[1];
		FlyingChangableText text = new FlyingChangableText(0, 0, FontFactory.createFromAsset(
				new Texture(256, 256, TextureOptions.BILINEAR), RuntimeEnvironment.getApplication(),
				"font/Droid.ttf", 25, false, Color.GREEN), "BONUS") {
			@Override
			public void onEndEffect() {
				ended[0] = true;
			}
		};
		float centre = (320 - text.getWidthScaled()) / 2;

		text.onUpdate(1.5f);
		// After 1.5 s, half of a 3 s slide, x is midway between -width and the centre.
		assertEquals((-text.getWidthScaled() + centre) / 2, text.getX(), 0.01);
		text.onUpdate(1.5f);
		assertEquals(centre, text.getX(), 0.01);
		// One more second holds it at the centre.
		text.onUpdate(1);
		assertEquals(centre, text.getX(), 0.01);
		// 1.5 s into the exit the effect has not ended, and another 0.5 s puts x at 320 and ends
		// it.
		text.onUpdate(1.5f);
		assertFalse(ended[0]);
		text.onUpdate(0.5f);
		assertEquals(320, text.getX(), 0.01);
		assertTrue(ended[0]);
	}
}
