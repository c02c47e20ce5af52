/*
 * Halves the top padding only for index zero, so 16 becomes 8.
 */
package com.dalnolix.flash.survey;

public final class SpacingCalculator {

	public final float halveWhenIndexZero(float topPadding, int index) {
		if (index == 0) {
			return topPadding / 2;
		} else {
			return topPadding;
		}
	}

}
