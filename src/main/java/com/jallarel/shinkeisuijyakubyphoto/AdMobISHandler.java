/*
 * Declares callbackIS, the one method an implementer such as CardGameActivity must supply.
 */
package com.jallarel.shinkeisuijyakubyphoto;

public interface AdMobISHandler {
	public void callbackIS();
}
