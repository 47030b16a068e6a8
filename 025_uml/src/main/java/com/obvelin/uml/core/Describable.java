/*
 * Exposes an item's index, name, description and value through getters only.
 */
package com.obvelin.uml.core;

public interface Describable {
	public int getIndex();

	public String getName();

	public String getDescription();

	public Object getValue();
}
