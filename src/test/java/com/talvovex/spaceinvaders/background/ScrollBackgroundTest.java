/*
 * Starts a real game and checks the shared scrolling background in two ways. Its offset must
 * advance by the scaled speed over one idle second. One frame must draw the image as a vertical
 * run of translated copies that reaches the camera's bottom. The draw is observed through a GL10
 * proxy instead of a real context.
 */
package com.talvovex.spaceinvaders.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvovex.spaceinvaders.common.GameRepository;
import com.talvovex.spaceinvaders.common.ScreenInfo;
import com.talvovex.spaceinvaders.game.GameActivity;
import com.talvovex.spaceinvaders.game.GameRun;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollBackgroundTest {

	@Test
	public void theBackgroundScrollsEachFrameAndIsDrawnTiled() {
		GameActivity game = GameRun.start();
		ScrollBackground background = GameRepository.background;
		// The 480-wide image is stretched to the camera's width, and its speed with it.
		final float scale = ScreenInfo.CAMERA_WIDTH / 480;
		float scroll = background.mScrollValue;
		GameRun.idle(1);
		// The offset's change over one idle second is compared with the scaled speed of 30 within
		// one unit.
		assertEquals(30 * scale, background.mScrollValue - scroll, 1);

		final List<Float> steps = new ArrayList<Float>();
		// The proxy records the second argument, the y step, of each glTranslatef call and answers
		// every call with null, so nothing is rendered.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> {
					if (method.getName().equals("glTranslatef")) {
						steps.add((Float) args[1]);
					}
					return null;
				});
		// Drawing one frame directly collects the translate steps in call order.
		game.getEngine().onDrawFrame(gl);

		// The first move goes to the scroll offset, each further one a whole image height down.
		float imageHeight = 800 * scale;
		// The first step must lie in (-imageHeight, 0], so the offset never exceeds one image.
		assertTrue(steps.get(0) <= 0 && steps.get(0) > -imageHeight);
		float covered = steps.get(0);
		for (int i = 1; i < steps.size(); i++) {
			assertEquals(imageHeight, steps.get(i), 0.01);
			covered += imageHeight;
		}
		// The steps together must reach the camera's height, so no gap is left at the bottom.
		assertTrue(covered >= ScreenInfo.CAMERA_HEIGHT);
	}
}
