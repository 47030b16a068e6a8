package com.obvelin.uml.diagram;

/**
 * An object that can report and switch on its active state.
 */
public interface Activatable {

	/** Returns whether the object is active. */
	public boolean isActive();

	/** Activates the object. */
	public void activate();
}
