package com.obvelin.uml.diagram;

/**
 * A Selectable whose answer is fixed when it is built.
 */
public class ConstantSelectable implements Selectable {

	private final boolean value;

	public ConstantSelectable(boolean value) {
		this.value = value;
	}

	public boolean evaluate() {
		return value;
	}
}
