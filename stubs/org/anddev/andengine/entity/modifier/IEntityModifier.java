// Stand-in for the 2D engine: a modifier of an entity, with the listener told when it finishes.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {

	public interface IEntityModifierListener {
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem);
	}
}
