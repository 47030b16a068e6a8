package com.obvelin.uml.diagram;

/**
 * Lists property names, accepts a chosen name, and also receives model change events.
 */
public interface PropertyNamesProvider extends GraphicalEditModelListener {
	String[] getPropertyNames();
	void setValue(String name);
}
