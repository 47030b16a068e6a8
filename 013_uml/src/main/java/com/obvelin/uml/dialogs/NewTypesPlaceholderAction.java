package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

/**
 * Handles the UML2 Java Generalization Action with no classes available
 */
class NewTypesPlaceholderAction extends Action {
	/**
	 * The menu provider that adds this item. It disables the item right after adding it.
	 */
	final GeneralizationEditPart3 owner;

	/**
	 * Creates a NewTypesPlaceholderAction instance.
	 * 
	 * @param owner
	 *            the menu provider that builds the context menu
	 * @param label
	 *            the menu item text
	 */
	NewTypesPlaceholderAction(GeneralizationEditPart3 owner, String label) {
		super(label);
		this.owner = owner;
	}
}
