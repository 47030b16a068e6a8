package com.obvelin.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * EMF enumerator for a placement; each literal uses the same word as its name and literal.
 */
public final class Location extends AbstractEnumerator {
	
	/**
	 * These ints are the enumerator values; fromValue's switch needs them as distinct compile-time
	 * constants.
	 */
	public static final int topIndex = 0;
	
	public static final int bottomIndex = 1;
	
	public static final int leftIndex = 2;
	
	public static final int rightIndex = 3;
	
	public static final int centerIndex = 4;
	
	/**
	 * The '<em><b>TOP</b></em>' literal value.
	 */
	public static final Location TOP = new Location(topIndex, "top", "top");
	
	/**
	 * The '<em><b>BOTTOM</b></em>' literal value.
	 */
	public static final Location BOTTOM = new Location(bottomIndex, "bottom", "bottom");
	
	/**
	 * The '<em><b>LEFT</b></em>' literal value.
	 */
	public static final Location LEFT = new Location(leftIndex, "left", "left");
	
	/**
	 * The '<em><b>RIGHT</b></em>' literal value.
	 */
	public static final Location RIGHT = new Location(rightIndex, "right", "right");
	
	/**
	 * The '<em><b>CENTER</b></em>' literal value.
	 */
	public static final Location CENTER = new Location(centerIndex, "center", "center");
	
	/**
	 * An array of all the '<em><b>Location</b></em>' enumerators.
	 */
	private static final Location[] ALL_LOCATIONS = {TOP, BOTTOM, LEFT, RIGHT, CENTER, };
	
	/**
	 * A public read-only list of all the '<em><b>Location</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(ALL_LOCATIONS));
	
	/**
	 * Returns the '<em><b>Location</b></em>' literal with the specified literal value.
	 */
	public static Location fromLiteral(String literal) {
		// AbstractEnumerator's toString returns the literal. An unknown or null literal gives
		// null.
		for (int i = 0; i < ALL_LOCATIONS.length; ++i) {
			Location result = ALL_LOCATIONS[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}
	
	/**
	 * Returns the '<em><b>Location</b></em>' literal with the specified name.
	 */
	public static Location fromName(String name) {
		for (int i = 0; i < ALL_LOCATIONS.length; ++i) {
			Location result = ALL_LOCATIONS[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}
	
	/**
	 * Returns the '<em><b>Location</b></em>' literal with the specified integer value.
	 */
	public static Location fromValue(int value) {
		// Values outside 0..4 give null.
		switch (value) {
			case topIndex: return TOP;
			case bottomIndex: return BOTTOM;
			case leftIndex: return Location.LEFT;
			case rightIndex: return Location.RIGHT;
			case centerIndex: return CENTER;
		}
		return null;	
	}
	
	/**
	 * Only this class can construct instances.
	 */
	private Location(int value, String name, String literal) {
		super(value, name, literal);
	}
	
	
}
