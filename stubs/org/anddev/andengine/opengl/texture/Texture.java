// Stand-in for the 2D engine's texture: the regions are read from the image assets; nothing is uploaded.
package org.anddev.andengine.opengl.texture;

public class Texture {

	public Texture(int pWidth, int pHeight, TextureOptions pTextureOptions) {
	}
}
