// Stand-in for the 2D engine: a modifier that only lets its seconds pass.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {

	public DelayModifier(float pDuration) {
		super(pDuration);
	}

	@Override
	protected void onSetProgress(IEntity pItem, float pPercentageDone) {
	}
}
