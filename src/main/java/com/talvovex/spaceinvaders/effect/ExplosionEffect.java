package com.talvovex.spaceinvaders.effect;

import com.talvovex.spaceinvaders.common.ScreenInfo;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ExplosionEffect extends AnimatedSprite implements IEffect {

	public static final long EXPLOSION_DURATION = 50;

	public ExplosionEffect(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);

		// The scale centre is the sprite's own top-left corner; the explosion is drawn at
		// SPRITE_SCALE of the screen scale.
		this.setScaleCenter(0, 0);
		this.setScale(ScreenInfo.SPRITE_SCALE * ScreenInfo.SCALE);
	}

	@Override
	public void startEffect() {
		// Each frame shows for 50 ms and the animation does not loop, so onEndEffect runs once
		// after the last frame.
		this.animate(EXPLOSION_DURATION, false, new IAnimationListener() {

			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				onEndEffect();
			}
		});
	}

	@Override
	public void onEndEffect() {
	}

}
