// Stand-in for the 2D engine's sound manager: there only when EngineOptions asks for sound.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
