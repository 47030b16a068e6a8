package com.obvelin.uml.diagram;

/**
 * The named editable interface
 */
public interface NamedEditable extends SchemaEditHost{

	/**
	 * Set name
	 */
	public void setName(String name);
}
