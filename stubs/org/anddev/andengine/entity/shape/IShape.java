// Stand-in for the 2D engine: an entity with a size that can collide.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;

public interface IShape extends IEntity {
	public float getWidthScaled();

	public float getHeightScaled();

	public boolean collidesWith(IShape pOtherShape);
}
