package com.obvelin.uml.diagram;

/**
 * This simple class evaluates to the Boolean state with which it is initialized.
 */
public class BooleanValue implements Condition {

	/**
	 * Public and mutable, so evaluate returns the current value, which may differ from the one
	 * given to the constructor.
	 */
	public boolean value;

	/**
	 * BooleanValue constructor.
	 */
	public BooleanValue(boolean v) {
		super();
		value = v;
	}

	/**
	 * @return boolean
	 */
	public boolean evaluate() {
		return value;
	}
}
