/*
 * Derives shaded variants of SWT colors by multiplying each RGB component by a factor, truncating
 * to int, and fetching the resulting color through DiagramImages.getColor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.swt.graphics.Color;

public class ColorUtil {
	
	private static final float DARKEN_FACTOR = 0.6f;
	
	private static final float HALF_FACTOR = 0.5f;
	
	public static Color darker(Color input) {
		return DiagramImages.getColor(
				(int)(input.getRed()*DARKEN_FACTOR),
				(int)(input.getGreen()*DARKEN_FACTOR),
				(int)(input.getBlue()*DARKEN_FACTOR));
	}

	public static Color halfShade(Color input) {
		return DiagramImages.getColor(
				(int)(input.getRed()*HALF_FACTOR),
				(int)(input.getGreen()*HALF_FACTOR),
				(int)(input.getBlue()*HALF_FACTOR));
	}

	/**
	 * Components are clamped at 255 because the factor exceeds one: a red of 200 becomes 240,
	 * while 230 would give 276 and is capped to 255.
	 */
	public static Color brighter(Color input) {
		return DiagramImages.getColor(
				Math.min(255, (int)(input.getRed()*1.2)),
				Math.min(255, (int)(input.getGreen()*1.2)),
				Math.min(255, (int)(input.getBlue()*1.2)));
	}
	
	/**
	 * Only the upper bound is clamped; a scale of 0.5 turns (100, 200, 40) into (50, 100, 20).
	 */
	public static Color scale(Color input, float scale) {
		return DiagramImages.getColor(
				Math.min(255, (int)(input.getRed()*scale)),
				Math.min(255, (int)(input.getGreen()*scale)),
				Math.min(255, (int)(input.getBlue()*scale)));
	}

}
