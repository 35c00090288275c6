// Stand-in for the 2D engine: a source of texture data.
package org.anddev.andengine.opengl.texture.source;

public interface ITextureSource {
}
