/*
 * Contract for a logging container that exposes its elements, lookup by position, linking and
 * validity.
 */
package com.obvelin.uml.diagram;

public interface ElementContainer extends MessageLogger {
	public ContainerElement[] getElements();

	public ContainerElement[] getElementAt(int point);

	public void link(ElementContainer sourceContainer);

	public boolean isValid();
}
