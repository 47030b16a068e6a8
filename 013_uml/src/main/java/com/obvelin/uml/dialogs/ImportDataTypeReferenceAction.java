/*
 * Import submenu entry that reaches the diagram contributor through its ImportSubmenuAction and
 * calls selectDataTypeReference, then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ImportDataTypeReferenceAction extends Action {
	final ImportSubmenuAction submenu;

	ImportDataTypeReferenceAction(ImportSubmenuAction submenu, String text, ImageDescriptor icon) {
		super(text, icon);
		this.submenu = submenu;
	}

	public void run() {
		this.submenu.contributor.selectDataTypeReference();
		this.submenu.contributor.updateState();
	}

}
