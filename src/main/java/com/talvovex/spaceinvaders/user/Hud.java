/*
 * Point values for each enemy kind, plus global mutable lives, score and level, starting at 3, 0
 * and 0.
 */
package com.talvovex.spaceinvaders.user;

public class Hud {
	public static final int LIGHT_SHIP_SCORE = 10;
	public static final int MEDIUM_SHIP_SCORE = 20;
	public static final int BATTLE_SHIP_SCORE = 50;
	public static final int BOSS_SCORE = 100;
	public static int LIVE = 3;
	public static int SCORE = 0;
	public static int LEVEL = 0;
}
