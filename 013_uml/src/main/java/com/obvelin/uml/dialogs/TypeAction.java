package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * 
 * Handles selection of a new generalization
 */
class TypeAction extends Action {
	final GeneralizationEditPart3 owner;

	/**
	 * Create a TypeAction
	 * 
	 * @param owner
	 *            the menu provider that builds the context menu
	 * @param elementName
	 *            type to use
	 * @param image
	 *            the icon of the action
	 */
	TypeAction(GeneralizationEditPart3 owner, String elementName,
			ImageDescriptor image) {
		super(elementName, image);
		this.owner = owner;
	}

	/**
	 * The menu label is used as the element name, so it must stay the label built for the type.
	 * The state is updated afterwards.
	 */
	public void run() {
		owner.showElements(getText());
		owner.updateState();
	}
}
