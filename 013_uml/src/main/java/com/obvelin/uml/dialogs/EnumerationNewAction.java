/*
 * Menu action that calls the owner's openRemoveDialog and then asks the owner to update its state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class EnumerationNewAction extends Action {

	final EnumerationEditPart3 owner;

	EnumerationNewAction(EnumerationEditPart3 part, String text) {
		super(text);
		owner = part;
	}

	/**
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		owner.openRemoveDialog();
		owner.updateState();
	}
}
