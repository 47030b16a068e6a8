/*
 * Context menu action, added by StateItemEditPart, that calls onOpen on its edit part when run.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class StateItemAction extends Action {
	final StateItemEditPart editPart;

	StateItemAction(StateItemEditPart editPart, String name,
			ImageDescriptor icon) {
		super(name, icon);
		this.editPart = editPart;
	}

	public void run() {
		editPart.onOpen();
	}
}
