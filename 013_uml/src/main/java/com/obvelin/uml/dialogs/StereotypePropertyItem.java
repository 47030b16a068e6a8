/*
 * A property row under a stereotype in the tree, keeping its value and default value in the
 * inherited property store under fixed keys. setValue enforces two rules: a read-only item rejects
 * every value, and when an allowed-values list is set only listed values or the empty string pass.
 * Both rules throw IllegalStateException.
 */
package com.obvelin.uml.dialogs;

import java.util.List;

public class StereotypePropertyItem extends StereotypeTreeItem implements
		NodeKinds {
	private static final String VALUE_KEY = "value";
	private static final String DEFAULT_VALUE_KEY = "default_value";
	private boolean readOnly;
	private StereotypeNode owner;
	private List allowedValues;

	public StereotypePropertyItem(String name) {
		super(PROPERTY_KIND);
		setName(name);
	}

	public String getValue() {
		return (String) getProperty(VALUE_KEY);
	}

	public void setValue(String s) {
		checkValue(s);
		setProperty(VALUE_KEY, s);
	}

	public String getDefaultValue() {
		return (String) getProperty(DEFAULT_VALUE_KEY);
	}

	public void setDefaultValue(String s) {
		setProperty(DEFAULT_VALUE_KEY, s);
	}

	private void checkValue(String s) {
		if (readOnly) {
			throw new IllegalStateException("read only");
		}

		// Example: with allowed values [public, private], "private" and "" are accepted, while
		// "Public" and null are rejected.
		if (allowedValues != null && !"".equals(s)) {
			if (allowedValues.contains(s)) {
				// OK
			} else {
				throw new IllegalStateException("value not allowed");
			}
		}
	}

	protected Object clone() {
		StereotypePropertyItem p = new StereotypePropertyItem(this.getName());
		p.setValue(this.getValue());

		return p;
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
