package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

/**
 * Handles the UML2 Java add-super-types placeholder menu item.
 */
class SuperTypesPlaceholderAction extends Action {
	/**
	 * Label-only item that is disabled right after being added.
	 */
	final GeneralizationEditPart3 owner;

	/**
	 * Creates a SuperTypesPlaceholderAction instance.
	 */
	SuperTypesPlaceholderAction(GeneralizationEditPart3 owner, String label) {
		super(label);
		this.owner = owner;
	}
}
