// Stand-in for the 2D engine: turns an entity about a given centre from a start to an end rotation.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class RotationAtModifier extends SingleValueSpanEntityModifier {
	private final float mRotationCenterX;
	private final float mRotationCenterY;

	public RotationAtModifier(float pDuration, float pFromRotation, float pToRotation,
			float pRotationCenterX, float pRotationCenterY) {
		super(pDuration, pFromRotation, pToRotation);
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pValue) {
		pItem.setRotationCenter(mRotationCenterX, mRotationCenterY);
		pItem.setRotation(pValue);
	}
}
