package com.obvelin.uml.diagram;

import java.io.ObjectStreamException;

/**
 * This class gives direction for anchors
 */
public final class AnchorDirection {

	/** Represents a value of <em>None</em>. */
	public static final AnchorDirection NONE = new AnchorDirection("none", 0); //$NON-NLS-1$

	/** Represents a value of <em>Source</em>. */
	public static final AnchorDirection SOURCE = new AnchorDirection("source", 1); //$NON-NLS-1$

	/** Represents a value of <em>Target</em>. */
	public static final AnchorDirection TARGET = new AnchorDirection("target", 2); //$NON-NLS-1$

	/**
	 * A private constructor to hide the initialization of this model enumeration implementation.
	 */
	private AnchorDirection(String name, int value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * Returns the enumerations, in definition order, as constants.
	 */
	public static AnchorDirection[] values() {
		// Returns a copy, so callers cannot alter the shared VALUES array. VALUES is declared
		// after the three constants, so it is filled once they exist.
		final AnchorDirection[] result = new AnchorDirection[VALUES.length];
		System.arraycopy(VALUES, 0, result, 0, VALUES.length);
		return result;
	}

	/**
	 * Returns the enumeration for the given name and value, or {@link #NONE} if there is none.
	 */
	public static AnchorDirection forNameAndValue(String name, int value) {
		// Both name and value must match. Any other pair, including a null name or ("source", 2),
		// yields NONE rather than null.
		for (int i = 0; i < VALUES.length; i++) {
			if ((VALUES[i].getName() == null ? name == null : VALUES[i].getName().equals(name)) &&
					VALUES[i].getValue() == value) {
				return VALUES[i];
			}
		}
		return NONE;
	}

	/**
	 * Returns whether this enumeration instance is none {@link #NONE}.
	 */
	public boolean isNone() {
		// Identity comparison matches the constants because the constructor is private and only
		// the three constants are created here.
		return this == NONE;
	}

	/**
	 * Returns whether this enumeration instance is source {@link #SOURCE}.
	 */
	public boolean isSource() {
		return this == SOURCE;
	}

	/**
	 * Returns whether this enumeration instance is target {@link #TARGET}.
	 */
	public boolean isTarget() {
		return this == TARGET;
	}

	/** Return the name of the enumeration instance. */
	public String getName() {
		return this.name;
	}

	/** Return the value of the enumeration instance. */
	public int getValue() {
		return this.value;
	}

	/** Return a description of the enumeration instance with its name and value. */
	public String toString() {
		final StringBuffer result = new StringBuffer();
		result.append("AnchorDirection["); //$NON-NLS-1$
		result.append("name=").append(this.getName()); //$NON-NLS-1$
		result.append(", "); //$NON-NLS-1$
		result.append("value=").append(this.getValue()); //$NON-NLS-1$
		result.append("]"); //$NON-NLS-1$
		return result.toString();
	}

	public boolean equals(Object other) {
		if (other == this) {
			return true;
		} else if (other instanceof AnchorDirection) {
			final AnchorDirection rhs = (AnchorDirection) other;
			return (this.getName() == null ? rhs.getName() == null : this.getName().equals(rhs.getName())) &&
					this.getValue() == rhs.getValue();
		}
		return false;
	}

	public int hashCode() {
		// Consistent with equals, since both use only name and value. Overflow wraps silently.
		int result = 17;
		// The class-name hash is multiplied rather than added, so the result starts at 17 × that
		// hash. For SOURCE it continues 37 × that + "source".hashCode(), then 37 × that + 1.
		result = result * (this.getClass().getName().hashCode());
		result = 37 * result + (this.getName() == null ? 0 : this.getName().hashCode());
		result = 37 * result + this.getValue();
		return result;
	}

	/** Resolves to the shared instance with the same name and value. */
	private Object readResolve() throws ObjectStreamException {
		// Maps an instance back to the constant with the same name and value. An unknown pair
		// becomes NONE.
		return forNameAndValue(name, value);
	}

	/** The internal array of all possible values for this model enumeration. */
	private static final AnchorDirection[] VALUES = new AnchorDirection[] { NONE, SOURCE, TARGET, };

	/** The name of this enumeration instance. */
	private final String name;

	/** The value of this enumeration instance. */
	private final int value;

}
