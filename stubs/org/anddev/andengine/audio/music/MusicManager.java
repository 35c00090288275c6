// Stand-in for the 2D engine's music manager: there only when EngineOptions asks for music.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
