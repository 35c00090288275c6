// Stand-in for the 2D engine: a change applied to an item over time.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	/**
	 * Returns the seconds it used of pSecondsElapsed.
	 */
	public float onUpdate(float pSecondsElapsed, T pItem);

	public boolean isFinished();
}
