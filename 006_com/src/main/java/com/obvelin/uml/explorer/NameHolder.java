package com.obvelin.uml.explorer;

public class NameHolder {

	/**
	 * Starts as an empty string rather than null, although setName accepts null.
	 */
	private String name = ""; //$NON-NLS-1$

	/**
	 * Returns the name.
	 * 
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 * 
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

}
