/*
 * Forwards each preference-store change to the owning diagram root edit part, which acts only on
 * the antialias key.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

class PreferenceListener implements IPropertyChangeListener {
	final DiagramRootEditPart owner;

	PreferenceListener(DiagramRootEditPart diagramRootEditPart) {
		owner = diagramRootEditPart;
	}

	public void propertyChange(PropertyChangeEvent event) {
		owner.handlePreferenceChange(event);
	}
}
