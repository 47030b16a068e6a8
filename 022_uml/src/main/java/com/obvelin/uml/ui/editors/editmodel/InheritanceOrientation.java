/*
 * Enumerates the four directions an inheritance diagram can be laid out in, as EMF enumerator
 * constants with int values 0 to 3 and the same text for name and literal. The three lookups map
 * stored text or numbers back to these shared instances and return null when nothing matches.
 */
package com.obvelin.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * inherit diagram oriention mode.
 */
public final class InheritanceOrientation 
  extends AbstractEnumerator {
	
	public static final int TOP_DOWN_VALUE = 0;
	
	public static final int LEFT_RIGHT_VALUE = 1;
	
	public static final int DOWN_TOP_VALUE = 2;
	
	public static final int RIGHT_LEFT_VALUE = 3;
	
	public static final InheritanceOrientation TOP_DOWN = new InheritanceOrientation(TOP_DOWN_VALUE, "TopDown", "TopDown");
	
	public static final InheritanceOrientation LEFT_RIGHT = new InheritanceOrientation(LEFT_RIGHT_VALUE, "LeftRight", "LeftRight");
	
	public static final InheritanceOrientation DOWN_TOP = new InheritanceOrientation(DOWN_TOP_VALUE, "DownTop", "DownTop");
	
	public static final InheritanceOrientation RIGHT_LEFT = new InheritanceOrientation(RIGHT_LEFT_VALUE, "RightLeft", "RightLeft");
	
	private static final InheritanceOrientation[] VALUES_ARRAY =
		new InheritanceOrientation[] {
			TOP_DOWN, 
			LEFT_RIGHT, 
			DOWN_TOP, 
			RIGHT_LEFT, 
		};
	
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Compares against toString, which for an AbstractEnumerator is the literal; a null argument
	 * matches nothing and returns null.
	 */
	public static InheritanceOrientation getByLiteral(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			InheritanceOrientation result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static InheritanceOrientation getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			InheritanceOrientation result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Any number outside 0 to 3, such as 4, falls out of the switch and returns null.
	 */
	public static InheritanceOrientation getByValue(int value) {
		switch (value) {
			case TOP_DOWN_VALUE: return TOP_DOWN;
			case LEFT_RIGHT_VALUE: return LEFT_RIGHT;
			case DOWN_TOP_VALUE: return DOWN_TOP;
			case RIGHT_LEFT_VALUE: return RIGHT_LEFT;
		}
		return null;
	}

	/**
	 * Private, so the four constants above are the only instances and comparing them by identity
	 * is enough.
	 */
	private InheritanceOrientation(int value, String name, String literal) {
		super(value, name, literal);
	}

}
