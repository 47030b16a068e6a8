/*
 * Menu action that sets the owning enumeration part's show-literals flag, refreshes the model and
 * then asks the owner to update its state; EnumerationDisableAction is its counterpart.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class EnumerationEnableAction extends Action {

	final EnumerationEditPart3 owner;

	EnumerationEnableAction(EnumerationEditPart3 part, String text,
			ImageDescriptor image) {
		super(text, image);
		owner = part;
	}

	/**
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		EnumerationEditModel edit = (EnumerationEditModel) owner.getEditPart()
				.getModel();
		edit.setShowLiterals(true);
		edit.refresh();
		owner.updateState();
	}
}
