// Stand-in for the 2D engine's splash activity: declares the splash settings; the game's splash loads and moves on by itself.
package org.anddev.andengine.ui.activity;

import android.app.Activity;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.opengl.texture.source.ITextureSource;

public abstract class BaseSplashActivity extends BaseGameActivity {

	protected abstract Class<? extends Activity> getFollowUpActivity();

	protected abstract ITextureSource onGetSplashTextureSource();

	protected abstract float getSplashDuration();

	protected abstract EngineOptions.ScreenOrientation getScreenOrientation();
}
