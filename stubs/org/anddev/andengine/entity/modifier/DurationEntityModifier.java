// Stand-in for the 2D engine: a modifier that runs for its seconds and sets its value on the way.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mFinished;

	public DurationEntityModifier(float pDuration) {
		mDuration = pDuration;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		final float secondsLeft = mDuration - mSecondsElapsed;
		final float secondsUsed;
		if (pSecondsElapsed >= secondsLeft) {
			secondsUsed = secondsLeft;
			mSecondsElapsed = mDuration;
			mFinished = true;
		} else {
			secondsUsed = pSecondsElapsed;
			mSecondsElapsed += pSecondsElapsed;
		}
		onSetProgress(pItem, mFinished ? 1 : mSecondsElapsed / mDuration);
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	/**
	 * pPercentageDone runs from 0 to 1.
	 */
	protected abstract void onSetProgress(IEntity pItem, float pPercentageDone);
}
