/*
 * Draws a solid-colour background with one shape tiled vertically over it and scrolling. onUpdate
 * advances a scroll distance; onDraw turns that distance into an offset and stacks copies until
 * the camera height is covered.
 */
package com.talvovex.spaceinvaders.background;

import com.talvovex.spaceinvaders.common.ScreenInfo;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;

public class ScrollBackground extends ColorBackground {

	public static final float SCROLL_CHANGE_PER_SECOND = 30.0f;
	protected float mScrollValue;
	private final Shape mShape;
	private final float mScrollChangePerSecond;

	public ScrollBackground(Shape shape, float scrollChangePerSecond) {
		super(0, 0, 0);

		// Factor that makes the shape exactly camera-wide; its height scales with it.
		final float backgroundScale = ScreenInfo.CAMERA_WIDTH / shape.getWidth();

		shape.setScaleCenter(0, 0);
		shape.setScale(backgroundScale);

		this.mShape = shape;
		// Speed is scaled too, so it stays in proportion to the scaled tile.
		this.mScrollChangePerSecond = scrollChangePerSecond * backgroundScale;
	}

	@Override
	public void onUpdate(final float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		this.mScrollValue += this.mScrollChangePerSecond * secondsElapsed;
	}

	@Override
	public void onDraw(final GL10 gl, final Camera camera) {
		super.onDraw(gl, camera);

		gl.glPushMatrix();
		{
			final float cameraHeight = camera.getHeight();
			final float shapeHeightScaled = this.mShape.getHeightScaled();

			// Puts the first tile's top in (-h, 0]; e.g. h=200 and scroll 450 give 50, then -150,
			// so tiles land at -150, 50, 250.
			float baseOffset = this.mScrollValue % shapeHeightScaled;
			while (baseOffset > 0) {
				baseOffset -= shapeHeightScaled;
			}

			gl.glTranslatef(0.0f, baseOffset, 0.0f);

			float currentMaxY = baseOffset;
			do {
				this.mShape.onDraw(gl, camera);

				gl.glTranslatef(0.0f, shapeHeightScaled, 0.0f);
				currentMaxY += shapeHeightScaled;
			} while (currentMaxY < cameraHeight);
		}
		gl.glPopMatrix();
	}
}
