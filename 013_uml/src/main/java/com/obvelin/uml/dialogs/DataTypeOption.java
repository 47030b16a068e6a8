/*
 * Defines the fixed set of data-type options as shared constants. Each one pairs a numeric code
 * with a label and, for some, a default value. ALL_TYPES lists every constant once, and
 * TYPE_VALUES exposes it read-only. findByName looks an option up by its display text, and
 * fromCode maps a code back to its constant. Codes live both in the *_CODE fields and as literals
 * in fromCode, so a new option needs the field, an ALL_TYPES slot and a switch case.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.exchange.ISelectionOptionValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DataTypeOption extends AbstractOption {

	public static final int NONE_CODE = 0;
	/**
	 * The only constant whose label is a fixed string rather than a message lookup; it has no
	 * default value.
	 */
	public static final DataTypeOption NONE = new DataTypeOption(NONE_CODE, "none"); //$NON-NLS-1$
	public static final int SIMPLE_NAME_CODE = 1;
	public static final DataTypeOption SIMPLE_NAME = new DataTypeOption(
			SIMPLE_NAME_CODE, Messages.getString(1308)); 
	public static final int QUALIFIED_NAME_CODE = 2;
	public static final DataTypeOption QUALIFIED_NAME = new DataTypeOption(
			QUALIFIED_NAME_CODE, Messages.getString(1309));
	
	public static final int PRIVATE_VISIBILITY_CODE = 3;
	/**
	 * Default value is the string "private"; the two false flags are the multiple and staticType
	 * arguments.
	 */
	public static final DataTypeOption PRIVATE_VISIBILITY = new DataTypeOption(
			PRIVATE_VISIBILITY_CODE, Messages.getString(1310), "private", //$NON-NLS-1$
			false, false);
	public static final int PROPERTY_NAME_CODE = 4;
	public static final DataTypeOption PROPERTY_NAME = new DataTypeOption(
			PROPERTY_NAME_CODE, Messages.getString(1311)); 

	public static final int HASH_MAP_TYPE_CODE = 5;
	/**
	 * Default value is the fully qualified class name, java.util.HashMap; the collection options
	 * below do the same with their own classes.
	 */
	public static final DataTypeOption HASH_MAP_TYPE = new DataTypeOption(
			HASH_MAP_TYPE_CODE, Messages.getString(1314),
			HashMap.class.getName(), false, false);

	public static final int MAP_TYPE_CODE = 6;
	public static final DataTypeOption MAP_TYPE = new DataTypeOption(
			MAP_TYPE_CODE, Messages.getString(1324),
			Map.class.getName(), false, false);

	public static final int HASH_SET_TYPE_CODE = 7;
	public static final DataTypeOption HASH_SET_TYPE = new DataTypeOption(
			HASH_SET_TYPE_CODE, Messages.getString(1312),
			HashSet.class.getName(), false, false);

	public static final int COLLECTION_TYPE_CODE = 8;
	public static final DataTypeOption COLLECTION_TYPE = new DataTypeOption(
			COLLECTION_TYPE_CODE, Messages.getString(1322),
			Collection.class.getName(), false, false);

	public static final int ARRAY_LIST_TYPE_CODE = 9;
	public static final DataTypeOption ARRAY_LIST_TYPE = new DataTypeOption(
			ARRAY_LIST_TYPE_CODE, Messages.getString(1313),
			ArrayList.class.getName(), false, false);

	public static final int LIST_TYPE_CODE = 10;
	public static final DataTypeOption LIST_TYPE = new DataTypeOption(
			LIST_TYPE_CODE, Messages.getString(1323),
			List.class.getName(), false, false);
	public static final int INTERFACE_TYPE_CODE = 11;

	public static final DataTypeOption INTERFACE_TYPE = new DataTypeOption(
			INTERFACE_TYPE_CODE, Messages.getString(1368),
			"interface", false, false); //$NON-NLS-1$

	/**
	 * Array order differs from code order, since PRIVATE_VISIBILITY comes before QUALIFIED_NAME,
	 * so an index here is not a code; use fromCode for lookups by number.
	 */
	private static final DataTypeOption[] ALL_TYPES = {NONE, SIMPLE_NAME,
			PRIVATE_VISIBILITY, QUALIFIED_NAME, PROPERTY_NAME, HASH_MAP_TYPE,
			MAP_TYPE, HASH_SET_TYPE, COLLECTION_TYPE, ARRAY_LIST_TYPE,
			LIST_TYPE, INTERFACE_TYPE};

	/**
	 * Read-only view backed by ALL_TYPES; the raw List holds DataTypeOption elements.
	 */
	public static final List TYPE_VALUES = Collections
			.unmodifiableList(Arrays.asList(ALL_TYPES));

	/**
	 * Scans in ALL_TYPES order, comparing each option's toString() with name, and returns the
	 * first match; a null or unknown name returns null.
	 */
	public static DataTypeOption findByName(String name) {
		for (int i = 0; i < ALL_TYPES.length; i++) {
			DataTypeOption next = ALL_TYPES[i];
			if (next.toString().equals(name)) {
				return next;
			}
		}
		return null;
	}

	/**
	 * Literal cases mirror the *_CODE constants; any other value, such as 12 or -1, falls through
	 * to null.
	 */
	public static DataTypeOption fromCode(int localID) {
		switch (localID) {

			case 0 :
				return NONE;
			case 1 :
				return SIMPLE_NAME;
			case 2 :
				return QUALIFIED_NAME;
			case 3 :
				return PRIVATE_VISIBILITY;
			case 4 :
				return PROPERTY_NAME;
			case 5 :
				return HASH_MAP_TYPE;
			case 6 :
				return MAP_TYPE;
			case 7 :
				return HASH_SET_TYPE;
			case 8 :
				return COLLECTION_TYPE;
			case 9 :
				return ARRAY_LIST_TYPE;
			case 10 :
				return LIST_TYPE;
			case 11 :
				return INTERFACE_TYPE;
		}
		return null;
	}

	public DataTypeOption(int localID, String name) {
		super(localID, name);
	}

	public DataTypeOption(int localCode, String name, Object defaultValue,
			boolean multiple, boolean staticType) {
		super(localCode, name, defaultValue, multiple, staticType);
	}

	public DataTypeOption(int localCode, String name, Object defaultValue,
			boolean multiple, boolean staticType, ISelectionOptionValue valueFinder) {
		super(localCode, name, defaultValue, multiple, staticType, valueFinder);
	}
}
