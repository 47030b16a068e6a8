package com.obvelin.uml.diagram;

/**
 * A boolean value with a second flag. In AttributeModelElement, value is always true and enabled
 * is the owner's auto-size preference.
 */
public class AttributeFlagOperation extends BooleanValue {
	public boolean enabled = false;

	/**
	 * @param value
	 */
	public AttributeFlagOperation(boolean value, boolean enabled) {
		super(value);
		this.enabled = enabled;
	}

	/**
	 * @return Returns the enabled.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * @param enabled
	 *            The enabled to set.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
