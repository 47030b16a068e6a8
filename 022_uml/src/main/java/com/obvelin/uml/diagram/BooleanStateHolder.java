package com.obvelin.uml.diagram;

/**
 * A holder of a single boolean flag.
 * 
 */
public interface BooleanStateHolder {

	/**
	 * Return the current state of the active flag.
	 * 
	 * @return <code>true</code> if the active flag is true; <code>false</code>
	 *         otherwise.
	 */
	public boolean isActive();

	/**
	 * Set the value of the active flag.
	 * 
	 * @param active
	 *            the new active flag.
	 */
	public void setActive(boolean active);

}
