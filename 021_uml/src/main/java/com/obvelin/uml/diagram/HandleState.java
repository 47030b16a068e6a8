package com.obvelin.uml.diagram;

/**
 * States of an image handle.
 */
public final class HandleState {
	/**
	 * Private so only the two constants exist; compare states by identity.
	 */
	private HandleState() {

	}

	public static final HandleState EXPANDED = new HandleState();

	public static final HandleState COLLAPSED = new HandleState();

}
