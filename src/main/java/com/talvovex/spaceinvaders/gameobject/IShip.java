/*
 * Contract for anything that can shoot, through a single fire method.
 */
package com.talvovex.spaceinvaders.gameobject;

public interface IShip {
	public void fire();

}
