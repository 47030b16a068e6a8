package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

/**
 * Disabled placeholder shown when no dependency can be offered.
 */
class DependencyPlaceholderAction extends Action {
	/**
	 * The contributor that adds this item. It disables the item right after adding it, so the item
	 * only shows its label.
	 */
	final PackageDependencyEditPart owner;

	/**
	 * Create a DependencyPlaceholderAction instance.
	 * 
	 * @param owner
	 *            the menu contributor that builds the context menu
	 */
	DependencyPlaceholderAction(PackageDependencyEditPart owner, String label) {
		super(label);
		this.owner = owner;
	}
}
