/*
 * Defines fixed selection options, each with an id and a display name. Some also carry a value,
 * such as a modifier keyword or a collection class name, plus visible and editable flags passed to
 * the base class. fromString looks options up by toString text and fromId by id. ALL_VALUES
 * exposes them in VALUES order. Both lookups return null when nothing matches.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.exchange.ISelectionOptionValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SelectionOption extends AbstractSelectionOption {
	
	public static final int NONE_ID = 0;
	public static final SelectionOption NONE = new SelectionOption(NONE_ID, "none");//$NON-NLS-1$
	
	public static final int ONE_ID = 1;
	/**
	 * ONE, TWO and FOUR use the two-argument constructor, so they carry only an id and a display
	 * name.
	 */
	public static final SelectionOption ONE = new SelectionOption(ONE_ID, Messages.getString(1308));
	
	public static final int TWO_ID = 2;
	public static final SelectionOption TWO = new SelectionOption(TWO_ID, Messages.getString(1309));
	
	public static final int THREE_ID = 3;
	public static final SelectionOption PRIVATE = new SelectionOption(THREE_ID, Messages.getString(1310), "private", false, false);//$NON-NLS-1$
	
	public static final int FOUR_ID = 4;
	public static final SelectionOption FOUR = new SelectionOption(FOUR_ID, Messages.getString(1311));	
		
	public static final int FIVE_ID = 5;
	/**
	 * The value is the fully qualified class name string, for example java.util.HashMap for this
	 * option.
	 */
	public static final SelectionOption HASH_MAP = new SelectionOption(FIVE_ID, Messages.getString(1314), HashMap.class.getName(), false, false);
	
	public static final int SIX_ID = 6;
	public static final SelectionOption MAP = new SelectionOption(SIX_ID, Messages.getString(1324), Map.class.getName(), false, false);
	
	public static final int SEVEN_ID = 7;
	public static final SelectionOption HASH_SET = new SelectionOption(SEVEN_ID, Messages.getString(1312), HashSet.class.getName(), false, false);
	
	public static final int EIGHT_ID = 8;
	public static final SelectionOption COLLECTION = new SelectionOption(EIGHT_ID, Messages.getString(1322), Collection.class.getName(), false, false);
	
	public static final int NINE_ID = 9;
	public static final SelectionOption ARRAY_LIST = new SelectionOption(NINE_ID, Messages.getString(1313), ArrayList.class.getName(), false, false);
	
	public static final int TEN_ID = 10;
	public static final SelectionOption LIST = new SelectionOption(TEN_ID, Messages.getString(1323), List.class.getName(), false, false);
	
	public static final int ELEVEN_ID = 11;
	public static final SelectionOption INTERFACE = new SelectionOption(ELEVEN_ID, Messages.getString(1368), "interface", false, false);//$NON-NLS-1$

	/**
	 * This array sets the order of ALL_VALUES and the search order of fromString. It is not id
	 * order: PRIVATE (id 3) comes before TWO (id 2).
	 */
	private static final SelectionOption[] VALUES = new SelectionOption[] {
		NONE,
		ONE, 
		PRIVATE,
		TWO, 
		FOUR, 
		HASH_MAP, 
		MAP, 
		HASH_SET, 
		COLLECTION, 		
		ARRAY_LIST,	
		LIST,
		INTERFACE
	};
	/**
	 * Unmodifiable list of all the literals.
	 * 
	 */
	public static final List ALL_VALUES = Collections.unmodifiableList(Arrays.asList(VALUES));
	
	/**
	 * Returns the SelectionOption literal with the specified name. <p>
	 * 
	 * @param literal the name of the literal.
	 * @return SelectionOption the literal with the specified name.
	 */
	public static SelectionOption fromString(String literal) {
		// Linear search over VALUES comparing each option's toString text with the literal. The
		// first match is returned; no match, including a null literal, gives null.
		for (int i = 0; i < VALUES.length; i++) {
			SelectionOption result = VALUES[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;		
	}
	
	/**
	 * A switch maps ids 0 through 11 to their constants, and any other id, negative or above 11,
	 * returns null. Example: fromId(3) returns PRIVATE, not an option named three.
	 */
	public static SelectionOption fromId(int value) {
		switch (value) {
		case NONE_ID:
			return NONE;
		case ONE_ID:
			return ONE;
		case TWO_ID:
			return TWO;
		case THREE_ID:
			return PRIVATE;
		case FOUR_ID:
			return FOUR;
		case FIVE_ID:
			return HASH_MAP;
		case SIX_ID:
			return MAP;
		case SEVEN_ID:
			return HASH_SET;
		case EIGHT_ID:
			return COLLECTION;			
		case NINE_ID:
			return ARRAY_LIST;		
		case TEN_ID:
			return LIST;
		case ELEVEN_ID:
			return INTERFACE;			
		default:
			break;
		}
		return null;	
	}

	public SelectionOption(int enumValue, String optionName) {
		super(enumValue, optionName);
	}

	/**
	 * optionValue, visable and editable go unchanged to the base class; every valued constant here
	 * passes false for both flags.
	 */
	public SelectionOption(int enumValue, String optionName,
			Object optionValue, boolean visable, boolean editable) {
		super(enumValue, optionName, optionValue, visable, editable);
	}
	
	public SelectionOption(int enumValue, String optionName,
			Object optionValue, boolean visable, boolean editable,
			ISelectionOptionValue selectionOptionValue) {
		super(enumValue, optionName, optionValue, visable, editable, selectionOptionValue);
	}
	
}
