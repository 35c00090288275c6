// Stand-in for the 2D engine's resolution policy: the render view takes the size its layout gives it.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	public RatioResolutionPolicy(float pRatioWidth, float pRatioHeight) {
	}
}
