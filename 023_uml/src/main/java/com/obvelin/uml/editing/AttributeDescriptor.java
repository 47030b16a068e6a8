/*
 * A property set with an extra unique flag that takes part in equality, plus fixed key names.
 */
package com.obvelin.uml.editing;

public class AttributeDescriptor extends PropertySet {

	/**
	 * Empty constructor
	 */
	public AttributeDescriptor() {
		super();
	}

	public static final String NAME_KEY = "name"; //$NON-NLS-1$

	public static final String USAGE_DESCRIPTION_KEY = "usage-description"; //$NON-NLS-1$

	public static final String UNIQUE_KEY = "unique"; //$NON-NLS-1$

	public static final String PARAMETER_KEY = "parameter"; //$NON-NLS-1$

	private boolean unique;

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	public boolean isUnique() {
		return unique;
	}

	public boolean equals(Object obj) {
		// Equal only when super.equals agrees and both unique flags match.
		if (obj instanceof AttributeDescriptor && super.equals(obj)) {
			AttributeDescriptor descriptor = (AttributeDescriptor) obj;
			if (unique != descriptor.unique)
				return false;
			return true;
		}
		return false;
	}

}
