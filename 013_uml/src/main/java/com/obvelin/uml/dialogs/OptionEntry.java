package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.exchange.IValueFinder;

/**
 * Per-option state. It starts with null value, finder and default, and enabled set to false.
 */
class OptionEntry {

	protected Object value;

	protected IValueFinder valueFinder;

	protected boolean enabled;

	protected Object defaultValue;

	public OptionEntry() {
		value = null;
		valueFinder = null;
		enabled = false;
		defaultValue = null;
	}

	/**
	 * Returns only the stored value; the value finder is never consulted here.
	 */
	public Object getValue() {
		return value;
	}

	public void setValue(Object newServiceUnit) {
		value = newServiceUnit;
	}

	/**
	 * @return valueFinder
	 */
	public IValueFinder getValueFinder() {
		return valueFinder;
	}

	/**
	 * @param newValueFinder
	 *            - The valueFinder to set.
	 */
	public void setValueFinder(IValueFinder newValueFinder) {
		this.valueFinder = newValueFinder;
	}

	/**
	 * @return enabled
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * @param newEnabled -
	 *            The value to set.
	 */
	public void setEnabled(boolean newEnabled) {
		this.enabled = newEnabled;
	}

	/**
	 * @return the values found by the value finder, or null if there is none
	 */
	public Object[] getPossibleValues() {
		if (valueFinder == null) {
			return null;
		}
		return valueFinder.findValues();
	}

	/**
	 * @return defaultValue - The defaultValue to get.
	 */
	public Object getDefaultValue() {
		return this.defaultValue;
	}

	/**
	 * @param newDefaultValue
	 *            - The defaultValue to set.
	 */
	public void setDefaultValue(Object newDefaultValue) {
		this.defaultValue = newDefaultValue;
	}

}
