// Stand-in for the 2D engine's texture manager: keeps the textures the game loads.
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {
	private final ArrayList<Texture> mTextures = new ArrayList<Texture>();

	public void loadTexture(Texture pTexture) {
		mTextures.add(pTexture);
	}
}
