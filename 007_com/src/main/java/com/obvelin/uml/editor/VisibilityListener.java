/*
 * Handles selection of one visibility radio button in a VisibilitySection. Applying it records the
 * bound visibility on the section and, when the section's element is a NamedElement, writes that
 * visibility to the element.
 */
package com.obvelin.uml.editor;

import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.VisibilityKind;

/**
 * VisibilityListener for NamedElement's Visibility Property.
 * 
 * 
 */
public class VisibilityListener extends ElementPropertySection.SelectionEditAdapter {

	public final VisibilitySection section;

	private VisibilityKind visibility;

	/**
	 * @param visibility
	 */
	public VisibilityListener(VisibilitySection section, VisibilityKind visibility) {
		// SelectionEditAdapter is an inner class of ElementPropertySection, so it must be bound to
		// an enclosing section instance through section.super().
		section.super();
		this.section = section;
		this.visibility = visibility;
	}

	public String getActionName() {
		return "SET_VISILIBITY_VALUE";
	}

	public void applyEdit() {
		if (section.element instanceof NamedElement) {
			section.setVisibility(visibility);
			((NamedElement) section.element).setVisibility(visibility);
		}
	}
}
