/*
 * Fixed set of value-type options, each pairing an integer code with a display string; some also
 * carry a spare value holding a keyword or a java.util class name. The options are listed in
 * OPTIONS, exposed read-only as valueList, and can be looked up by display string or by code.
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

public class ValueTypeOption extends ValueOption {
	/**
	 * NONE is the only option with a literal label; the other labels come from Messages.
	 */
	public static final int NONE_CODE = 0;

	public static final ValueTypeOption NONE = new ValueTypeOption(NONE_CODE,
			"none"); //$NON-NLS-1$

	public static final int OPTION_ONE_CODE = 1;

	public static final ValueTypeOption OPTION_ONE = new ValueTypeOption(OPTION_ONE_CODE,
			Messages.getMessage(1308));

	public static final int OPTION_TWO_CODE = 2;

	public static final ValueTypeOption OPTION_TWO = new ValueTypeOption(OPTION_TWO_CODE,
			Messages.getMessage(1309));

	public static final int PRIVATE_CODE = 3;

	public static final ValueTypeOption PRIVATE = new ValueTypeOption(PRIVATE_CODE,
			Messages.getMessage(1310), "private", false, //$NON-NLS-1$
							false);

	public static final int OPTION_FOUR_CODE = 4;

	public static final ValueTypeOption OPTION_FOUR = new ValueTypeOption(OPTION_FOUR_CODE,
			Messages.getMessage(1311));

	public static final int HASH_MAP_CODE = 5;

	/**
	 * The spare value is the class's fully qualified name, here java.util.HashMap.
	 */
	public static final ValueTypeOption HASH_MAP = new ValueTypeOption(HASH_MAP_CODE,
			Messages.getMessage(1314), HashMap.class.getName(), false,
							false);

	public static final int MAP_CODE = 6;

	public static final ValueTypeOption MAP = new ValueTypeOption(MAP_CODE,
			Messages.getMessage(1324), Map.class.getName(), false, false);

	public static final int HASH_SET_CODE = 7;

	public static final ValueTypeOption HASH_SET = new ValueTypeOption(HASH_SET_CODE,
			Messages.getMessage(1312), HashSet.class.getName(), false,
							false);

	public static final int COLLECTION_CODE = 8;

	public static final ValueTypeOption COLLECTION = new ValueTypeOption(COLLECTION_CODE,
			Messages.getMessage(1322),
							Collection.class.getName(), false, false);

	public static final int ARRAY_LIST_CODE = 9;

	public static final ValueTypeOption ARRAY_LIST = new ValueTypeOption(ARRAY_LIST_CODE,
			Messages.getMessage(1313), ArrayList.class.getName(),
							false, false);

	public static final int LIST_CODE = 10;

	public static final ValueTypeOption LIST = new ValueTypeOption(LIST_CODE,
			Messages.getMessage(1323), List.class.getName(), false, false);

	public static final int INTERFACE_CODE = 11;

	public static final ValueTypeOption INTERFACE = new ValueTypeOption(INTERFACE_CODE,
			Messages.getMessage(1368), "interface", false, false); //$NON-NLS-1$

	/**
	 * Array order differs from code order, since PRIVATE (code 3) comes before OPTION_TWO (code
	 * 2), and valueList keeps this order. Every constant must be declared above this line, because
	 * static fields initialize in textual order and a later one would still be null here.
	 */
	private static final ValueTypeOption[] OPTIONS = { NONE, OPTION_ONE, PRIVATE, OPTION_TWO, OPTION_FOUR, HASH_MAP,
					MAP, HASH_SET, COLLECTION, ARRAY_LIST, LIST, INTERFACE};

	public static final List valueList = Collections.unmodifiableList(Arrays.asList(OPTIONS));

	/**
	 * Compares sValue with each option's toString() in OPTIONS order and returns the first match.
	 * It returns null when nothing matches, including when sValue is null.
	 */
	public static ValueTypeOption fromString(String sValue) {
		ValueTypeOption tmp;
		for (int i = 0; i < OPTIONS.length; i++) {
			tmp = OPTIONS[i];
			if (tmp.toString().equals(sValue)) {
				return tmp;
			}
		}
		return null;
	}

	/**
	 * Example: 5 returns HASH_MAP and 3 returns PRIVATE; any code outside 0 to 11 returns null.
	 */
	public static ValueTypeOption fromCode(int code) {
		switch (code) {
			case NONE_CODE :
				return NONE;
			case OPTION_ONE_CODE :
				return OPTION_ONE;
			case OPTION_TWO_CODE :
				return OPTION_TWO;
			case OPTION_FOUR_CODE :
				return OPTION_FOUR;
			case PRIVATE_CODE :
				return PRIVATE;
			case HASH_MAP_CODE :
				return HASH_MAP;
			case MAP_CODE :
				return MAP;
			case HASH_SET_CODE :
				return HASH_SET;
			case COLLECTION_CODE :
				return COLLECTION;
			case ARRAY_LIST_CODE :
				return ARRAY_LIST;
			case LIST_CODE :
				return LIST;
			case INTERFACE_CODE :
				return INTERFACE;
		}
		return null;
	}

	/**
	 * Each constructor passes its arguments unchanged to ValueOption; this form leaves the spare
	 * value and the checkbox flags to that class.
	 */
	public ValueTypeOption(int intValue, String sValue) {
		super(intValue, sValue);
	}

	public ValueTypeOption(int intValue, String sValue, Object spareValue, boolean isSupportCheckbox,
					boolean isCanDisable) {
		super(intValue, sValue, spareValue, isSupportCheckbox, isCanDisable);
	}

	public ValueTypeOption(int intValue, String sValue, Object spareValue, boolean isSupportCheckbox,
					boolean isCanDisable, ISelectionOptionValue subValue) {
		super(intValue, sValue, spareValue, isSupportCheckbox, isCanDisable, subValue);
	}
}
