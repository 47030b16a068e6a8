/*
 * Adds removal and change notifications to the ClassDiagramExtension contract.
 */
package com.obvelin.uml.diagram;

public interface EditPolicy2 extends ClassDiagramExtension {
	void notifyRemoved();

	void notifyChanged();
}
