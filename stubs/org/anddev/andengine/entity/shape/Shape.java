// Stand-in for the 2D engine's shape: a sized entity with box collisions and touch hits.
package org.anddev.andengine.entity.shape;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public class Shape extends Entity implements IShape {
	protected float mWidth;
	protected float mHeight;

	public Shape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidthScaled() {
		return mWidth * mScaleX;
	}

	@Override
	public float getHeightScaled() {
		return mHeight * mScaleY;
	}

	/**
	 * A plain box test on x, y and the scaled sizes.
	 */
	@Override
	public boolean collidesWith(IShape pOtherShape) {
		return mX < pOtherShape.getX() + pOtherShape.getWidthScaled()
				&& pOtherShape.getX() < mX + getWidthScaled()
				&& mY < pOtherShape.getY() + pOtherShape.getHeightScaled()
				&& pOtherShape.getY() < mY + getHeightScaled();
	}

	public boolean contains(float pX, float pY) {
		return pX >= mX && pX < mX + getWidthScaled() && pY >= mY && pY < mY + getHeightScaled();
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * The renderer stand-in draws no shapes: backgrounds call this for each copy they draw.
	 */
	public void onDraw(GL10 pGL, Camera pCamera) {
	}
}
