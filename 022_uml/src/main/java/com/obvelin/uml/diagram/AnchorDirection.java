package com.obvelin.uml.diagram;

import java.io.ObjectStreamException;

/**
 * Describes on which end, if any, a relationship's anchor applies: none,
 * source or target.
 */
public final class AnchorDirection {
	// all values, in declaration order
	private final static AnchorDirection[] VALUES;
	/**
	 * No direction set
	 */
	public static final AnchorDirection NONE = new AnchorDirection("none", 0);

	/**
	 * Source end of a relationship
	 */
	public static final AnchorDirection SOURCE = new AnchorDirection("source", 1);

	/**
	 * Target end of a relationship
	 */
	public static final AnchorDirection TARGET = new AnchorDirection("target", 2);

	private final String name;
	private final int value;

	static {
		// Assigned here, after the three constants exist: static initializers run in text order,
		// so an inline array above them would hold nulls.
		VALUES = new AnchorDirection[] { NONE, SOURCE, TARGET };
	}

	private AnchorDirection(String scopeObject, int enumElem) {
		name = scopeObject;
		value = enumElem;
	}

	/**
	 * Utility method to obtain an array of all possible values.
	 * 
	 * @return An array containing all the values defined in the enumaration
	 */
	public static AnchorDirection[] values() {
		// Returns a copy so callers cannot reorder or replace the shared array used by valueOf.
		AnchorDirection[] tmp = new AnchorDirection[VALUES.length];
		System.arraycopy(VALUES, 0, tmp, 0, VALUES.length);
		return tmp;
	}

	/**
	 * Utility method to obtain the enumaration value corresponding to the
	 * supplied attributes.
	 * 
	 * @param pScope
	 *            Value of the 'scope' literal
	 * @param pValue
	 *            Value used ot internally represent this enumeration
	 *            attribute
	 * @return An instance of this enaumration element for given attribute value
	 *         - by default it will return NONE
	 */
	public static AnchorDirection valueOf(final String pScope, final int pValue) {
		// Name and value must both match; a mixed pair such as ("source", 2) falls back to NONE
		// rather than failing.
		for (int i = 0; i < VALUES.length; i++) {
			if ((VALUES[i].getName() == null) ? pScope == null : VALUES[i].getName().equals(pScope))
				if (VALUES[i].getValue() == pValue)
					return VALUES[i];
		}

		return NONE;
	}

	/**
	 * Check if this direction is none
	 * 
	 * @return true if direction is none otherwise false
	 */
	public boolean isNone() {
		// Identity comparison holds because the constructor is private and readResolve maps
		// deserialized copies back to the shared instances.
		return this == NONE;
	}

	/**
	 * Check if this direction is source
	 * 
	 * @return true if direction is source otherwise false
	 */
	public boolean isSource() {
		return this == SOURCE;
	}

	/**
	 * Check if this direction is target
	 * 
	 * @return true if direction is target otherwise false
	 */
	public boolean isTarget() {
		return this == TARGET;
	}

	/**
	 * Get the attribute associated with this enumeration.
	 * 
	 * @return Value of the "scope" literal
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get the attribute associated with this enumeration.
	 * 
	 * @return Value used to internally represent this enumeration attribute
	 */
	public int getValue() {
		return value;
	}
	/**
	 * Returns a printable form of the enumaration element.
	 * 
	 * @return A human-readable form of this object.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("AnchorDirection[");
		sb.append("name=").append(getName());
		sb.append(", ");
		sb.append("value=").append(getValue());
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Checks for equality with another object, which can be any object. If it
	 * is another element from the same enumeration then the scope and value are
	 * used to determine equality.
	 * 
	 * @param obj
	 *            Object to check equality with
	 * @return true if all attributes ara equal otherwise false
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		else if (obj instanceof AnchorDirection) {
			AnchorDirection em = (AnchorDirection) obj;
			return ((getName() == null) ? em.getName() == null : getName().equals(em.getName()))
					&& getValue() == em.getValue();
		} else
			return false;
	}

	/**
	 * Override the default implementation to ensure consitency with the
	 * equals() implementation.
	 */
	@Override
	public int hashCode() {
		// Derived only from class, name and value, so instances equal under equals get the same
		// hash.
		int result = 17 * this.getClass().getName().hashCode();
		result = 37 * result + ((getName() == null) ? 0 : getName().hashCode());
		result = 37 * result + getValue();
		return result;
	}

	/**
	 * Looks up the shared instance matching this object's name and value.
	 * 
	 * @return Correctly initialised object
	 */
	@SuppressWarnings("unused")
	private Object readResolve() throws ObjectStreamException {
		// Without this, deserialization would create a new instance and the == checks in isNone,
		// isSource and isTarget would fail; unknown pairs become NONE.
		return AnchorDirection.valueOf(name, value);
	}
}
