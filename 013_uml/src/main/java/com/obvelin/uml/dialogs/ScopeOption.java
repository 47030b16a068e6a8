/*
 * Defines the fixed scope options as shared constants, each pairing a numeric code with a label;
 * OPTION2 also fills its value from the selected project. ALL_OPTIONS holds them in code order,
 * and OPTION_VALUES exposes that list read-only. findByName looks an option up by its display
 * text, and fromCode looks it up by code.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.exchange.ISelectionOptionValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ScopeOption extends AbstractOption {

	
	public static final int NONE_CODE = 0;
	public static final ScopeOption NONE = new ScopeOption(NONE_CODE, "none");
	
	public static final int OPTION1_CODE = 1;
	public static final ScopeOption OPTION1 = new ScopeOption(OPTION1_CODE, Messages.getString(1258)); 

	public static final int OPTION2_CODE = 2;
	/**
	 * Default value is an empty string and multiple is true; ProjectNameOptionValue supplies the
	 * initial value from the selection.
	 */
	public static final ScopeOption OPTION2 = new ScopeOption(OPTION2_CODE,
			Messages.getString(1299), "", true, false, new ProjectNameOptionValue());
	
	public static final int OPTION3_CODE = 3;
	public static final ScopeOption OPTION3 = new ScopeOption(OPTION3_CODE, Messages.getString(1320));

	public static final int OPTION4_CODE = 4;
	public static final ScopeOption OPTION4 = new ScopeOption(OPTION4_CODE,
			Messages.getString(1259)); 

	public static final int OPTION5_CODE = 5;
	public static final ScopeOption OPTION5 = new ScopeOption(OPTION5_CODE,
			Messages.getString(1260));

	private static final ScopeOption[] ALL_OPTIONS = {NONE,   OPTION1,
		OPTION2, OPTION3, OPTION4, OPTION5};

	public static final List OPTION_VALUES = Collections
			.unmodifiableList(Arrays.asList(ALL_OPTIONS));

	/**
	 * Returns the first option whose toString() equals name, or null.
	 */
	public static ScopeOption findByName(String name) {
		for (int i = 0; i < ALL_OPTIONS.length; i++) {
			ScopeOption next = ALL_OPTIONS[i];
			if (next.toString().equals(name)) {
				return next;
			}
		}
		return null;
	}

	/**
	 * Literal cases must stay in step with the *_CODE fields; other codes return null.
	 */
	public static ScopeOption fromCode(int localID) {
		switch (localID) {

			case 0 :
				return NONE;
			case 1 :
				return OPTION1;
			case 2 :
				return OPTION2;
			case 3 :
				return OPTION3;
			case 4 :
				return OPTION4;
			case 5 :
				return OPTION5;
		}
		return null;
	}

	/**
	 * Private, so two-argument scope options can be created only inside this class; the longer
	 * constructors stay public.
	 */
	private ScopeOption(int localID, String name) {
		super(localID, name);
	}

	public ScopeOption(int localCode, String name, Object defaultValue,
			boolean multiple, boolean staticType) {
		super(localCode, name, defaultValue, multiple, staticType);
	}

	public ScopeOption(int localCode, String name, Object defaultValue,
			boolean multiple, boolean staticType, ISelectionOptionValue valueFinder) {
		super(localCode, name, defaultValue, multiple, staticType, valueFinder);
	}
	
}
