// Stand-in for the 2D engine's layer: a plain entity that groups the scene's children.
package org.anddev.andengine.entity.layer;

import org.anddev.andengine.entity.Entity;

public class Layer extends Entity {
}
