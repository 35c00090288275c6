// Stand-in for the 2D engine's render view: its renderer asks the engine to draw; touches go to the engine.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;

/**
 * Passes each frame to the engine's draw and each touch on the view to the engine.
 */
public class RenderSurfaceView extends GLSurfaceView {
	private Engine mEngine;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(Context pContext, AttributeSet pAttributeSet) {
		super(pContext, pAttributeSet);
	}

	public void setRenderer(final Engine pEngine) {
		mEngine = pEngine;
		setRenderer(new Renderer() {
			@Override
			public void onSurfaceCreated(GL10 pGL, EGLConfig pConfig) {
			}

			@Override
			public void onSurfaceChanged(GL10 pGL, int pWidth, int pHeight) {
			}

			@Override
			public void onDrawFrame(GL10 pGL) {
				pEngine.onDrawFrame(pGL);
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		return mEngine.onTouch(this, pEvent);
	}
}
