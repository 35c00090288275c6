/*
 * Contract for visual effects: start playback, then react when finished.
 */
package com.talvovex.spaceinvaders.effect;

public interface IEffect {
	public void startEffect();
	public void onEndEffect();
}
