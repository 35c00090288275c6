/*
 * Lifecycle contract for game objects: respawn at a position, and destroy with a reason flag.
 */
package com.talvovex.spaceinvaders.gameobject;

public interface IGameObject {
	public static final int DF_SELF_DESTROY = 0;
	public static final int DF_BE_KILL = 1;

	public void respawn(float pX, float pY);

	public void destroy(int destroyFlag);

	public boolean isDestroy();
}
