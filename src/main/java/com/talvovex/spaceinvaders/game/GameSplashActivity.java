/*
 * Shows a splash screen that fades a logo in, plays a six-frame reflection animation under it,
 * fades both out, then opens StartMenuActivity and closes itself. onLoadEngine sizes the camera to
 * the display and derives a uniform SCALE against a 480x800 design size. onLoadResources packs
 * both images into one texture, and onLoadScene places, scales and chains the animations. The
 * scene step reads the camera size and SCALE from the engine step and the regions from the
 * resource step, so AndEngine's call order matters.
 */
package com.talvovex.spaceinvaders.game;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.ui.activity.BaseSplashActivity;
import org.anddev.andengine.util.modifier.IModifier;

public class GameSplashActivity extends BaseSplashActivity {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int DEFAULT_WIDTH = 480;
	private static final int DEFAULT_HEIGHT = 800;
	
	/**
	 * Overwritten with the display's pixel size in onLoadEngine; the defaults hold only until
	 * then.
	 */
	private static int CAMERA_WIDTH = DEFAULT_WIDTH;
	private static int CAMERA_HEIGHT = DEFAULT_HEIGHT;
	
	private float SCALE;

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera camera;

	private Texture texture;

	private TextureRegion logoRegion;
	private TiledTextureRegion logoReflectTextureRegion;

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	protected Class<? extends Activity> getFollowUpActivity() {
		return null;
	}

	@Override
	protected ITextureSource onGetSplashTextureSource() {
		return null;
	}

	@Override
	protected float getSplashDuration() {
		return 0;
	}

	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() {
		return null;
	}

	@Override
	public Engine onLoadEngine() {

		final DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		CAMERA_WIDTH = displayMetrics.widthPixels;
		CAMERA_HEIGHT = displayMetrics.heightPixels;
		
		final float SPRITE_X_SCALE = (float) CAMERA_WIDTH / DEFAULT_WIDTH;
		final float SPRITE_Y_SCALE = (float) CAMERA_HEIGHT / DEFAULT_HEIGHT;
		// The smaller ratio keeps the art's aspect and fits both axes: a 720x1280 display gives
		// 1.5 and 1.6, so SCALE is 1.5.
		SCALE = Math.min(SPRITE_X_SCALE, SPRITE_Y_SCALE);

		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// true asks for full screen; since the camera equals the display size, the ratio policy
		// fills the portrait view.
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.camera);
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		// One texture holds both images, the logo at the origin and a 2-column, 3-row reflection
		// strip from x 257, so they must fit within 1024x256 without overlapping.
		this.texture = new Texture(1024, 256, TextureOptions.BILINEAR);

		TextureRegionFactory.setAssetBasePath("gfx/");

		this.logoRegion = TextureRegionFactory.createFromAsset(this.texture, this,
				"talvovex_logo.png", 0, 0);
		logoReflectTextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.texture, this, "talvovex_logo_reflect.png", 257, 0, 2, 3); // 6 Frames

		this.mEngine.getTextureManager().loadTexture(this.texture);
	}

	@Override
	public Scene onLoadScene() {
		Scene scene = new Scene(1);
		scene.setBackground(new ColorBackground(0, 0, 0));

		// The cast truncates before the integer halving: width 720, SCALE 1.5 and a 256-wide logo
		// give x = (720 - 384) / 2 = 168.
		final int x = (int) (CAMERA_WIDTH - this.logoRegion.getWidth() * SCALE) / 2;
		// This puts the logo's scaled bottom edge on the vertical middle of the screen.
		final int y = (int) (CAMERA_HEIGHT / 2 - this.logoRegion
				.getHeight() * SCALE);

		final Sprite logo = new Sprite(x, y, this.logoRegion);

		// With top-left scaling, the reflection's top sits exactly at the logo's scaled bottom.
		final AnimatedSprite logoReflect = new AnimatedSprite(x,
				y + logo.getHeight() * SCALE, logoReflectTextureRegion);
		
		logo.setScaleCenter(0, 0);
		logo.setScale(SCALE);
		logoReflect.setScaleCenter(0, 0);
		logoReflect.setScale(SCALE);
		
		// Both start invisible, so only the fade modifiers reveal them.
		logo.setAlpha(0f);
		logoReflect.setAlpha(0f);

		scene.getLastChild().attachChild(logo);
		scene.getLastChild().attachChild(logoReflect);

		// Fade in, play the reflection once, fade out, then open the start menu
		logo.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(1f), new AlphaModifier(0.5f, 0f, 1f)));
		// This fade-in matches the logo's 1 s delay and 0.5 s fade, so its listener fires once
		// both are fully shown.
		logoReflect.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pShapeModifier, IEntity pShape) {
				 
						// 250 ms per frame with a loop count of 1; the fade-out is scheduled only
						// when this ends.
						logoReflect.animate(250, 1,
								new AnimatedSprite.IAnimationListener() {

									@Override
									public void onAnimationEnd(
											AnimatedSprite pAnimatedSprite) {
				 
										logo.registerEntityModifier(
												new SequenceEntityModifier(
														new DelayModifier(1f),
														new AlphaModifier(0.5f,
																1f, 0f)));
										// Both fade-outs share timing, so the reflection's
										// listener fires as the logo also disappears.
										logoReflect
												.registerEntityModifier(new SequenceEntityModifier(
														new IEntityModifier.IEntityModifierListener() {

															@Override
															public void onModifierFinished(
																	IModifier<IEntity> pModifier,
																	IEntity pItem) {
																Intent menu = new Intent(
																		GameSplashActivity.this,
																		StartMenuActivity.class);
																startActivity(menu);
																// Closing the splash keeps Back from the menu from
																// returning here.
																finish();
															}
														},
														new DelayModifier(1f),
														new AlphaModifier(0.5f,
																1f, 0f)));
									}
								});
					}
				}, new DelayModifier(1f), new AlphaModifier(0.5f, 0f, 1f)));

		scene.setTouchAreaBindingEnabled(true);
		
		scene.registerTouchArea(logo);
		return scene;
	}

	@Override
	public void onLoadComplete() {
	}

}
