/*
 * Stores a named property's value and default value as entries under fixed keys. Writes to the
 * value pass a check against a read-only flag and an optional allowed-values list.
 */
package com.obvelin.uml.diagram;

import java.util.List;

public class ValueProperty extends KeyedProperty implements ValueKind {

	private static final String VALUE_KEY = "value"; //$NON-NLS-1$
	private static final String DEFAULT_VALUE_KEY = "default_value"; //$NON-NLS-1$

	private boolean readOnly;
	private PaletteEntryGroup attachment;
	private List allowedValues;

	public ValueProperty(String name){
	    super(KIND_THIRD);
	    setName(name);
	}

	public String getValue(){
	    return (String) getEntry(VALUE_KEY);
	}

	public void setValue(String value){
		// Validation runs before the store, so a rejected value leaves the previous entry in
		// place.
		validateValue(value);
	    setEntry(VALUE_KEY,value);
	}

	public String getDefaultValue() {
		return (String) getEntry(DEFAULT_VALUE_KEY);
	}

	/**
	 * The default value skips validateValue and is stored even when the property is read-only.
	 */
	public void setDefaultValue(String value) {
		setEntry(DEFAULT_VALUE_KEY, value);
	}

	private void validateValue(String value){
		if (readOnly) throw new IllegalStateException("read only");
		// The empty string always passes this check. With allowed values [a, b], "a" and "" are
		// accepted and "c" throws.
		if (allowedValues != null && !"".equals(value) && !allowedValues.contains(value))
			throw new IllegalStateException("value not allowed");
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// The clone gets only the name and the current value. It starts writable with no allowed
		// values, so copying the value never throws, while the read-only flag, allowed values and
		// default value are not carried over.
		ValueProperty result = new ValueProperty(getName());
	    result.setValue(getValue());
		return result;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
	public List getAllowedValues() {
		return allowedValues;
	}

	public void setAllowedValues(List allowedValues) {
		this.allowedValues = allowedValues;
	}
}
