package com.obvelin.uml.diagram;

/**
 * Holder for a name with an optional alias label.
 */
public class NameAlias {

	public String name;

	public String label;

	/**
	 * Create a new NameAlias for the given name.
	 */
	public NameAlias(String name) {
		this.name = name;
	}

	/**
	 * Create a new NameAlias for the given name with label.
	 */
	public NameAlias(String name, String label) {
		this.name = name;
		this.label = label;
	}

	/**
	 * Returns the alias if available. Returns the actual name otherwise.
	 * 
	 * @return the (alias) label
	 */
	public String getLabel() {
		// Only a null label falls back to the name; an empty label is returned as it is.
		if (label == null) {
			return getName();
		}
		return label;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
}
