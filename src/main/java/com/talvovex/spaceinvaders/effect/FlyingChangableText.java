/*
 * Text that slides in from past the left edge, rests centred for one second, slides out past the
 * right edge and then calls onEndEffect. The motion is registered in the constructor, so it runs
 * once the entity is updated, whatever startEffect does.
 */
package com.talvovex.spaceinvaders.effect;

import com.talvovex.spaceinvaders.common.ScreenInfo;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.modifier.IModifier;

public class FlyingChangableText extends ChangeableText implements IEffect  {

	public FlyingChangableText(float pX, float pY, Font pFont, String pText) {
		super(pX, pY, pFont, pText);
		// Slide in to the centre, pause, then slide out to the right
		SequenceEntityModifier modifier = new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
						onEndEffect();
					}
				},
				new MoveXModifier(3f, -getWidthScaled(), (ScreenInfo.CAMERA_WIDTH - getWidthScaled()) / 2),
				new DelayModifier(1),
				new MoveXModifier(2f, (ScreenInfo.CAMERA_WIDTH - getWidthScaled()) / 2, ScreenInfo.CAMERA_WIDTH)
		);
		// The stops come from the scaled width at construction, and later text changes do not move
		// them: a 480-wide camera with 200-wide text centres at x 140.
		registerEntityModifier(modifier);
	}

	@Override
	public void startEffect() {
		
	}

	@Override
	public void onEndEffect() {
	}

}
