/*
 * Lists the three game phases: start, play and clear.
 */
package com.jallarel.shinkeisuijyakubyphoto;

public enum GAME_STATE{
	GAME_START,
	GAME_PLAY,
	GAME_CLEAR,
}
