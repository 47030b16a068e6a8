/*
 * Import submenu entry that reaches the diagram contributor through its ImportSubmenuAction and
 * calls selectDataType, then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ImportDataTypeAction extends Action {
	final ImportSubmenuAction submenu;

	ImportDataTypeAction(ImportSubmenuAction submenu, String text, ImageDescriptor icon) {
		super(text, icon);
		this.submenu = submenu;
	}

	public void run() {
		this.submenu.contributor.selectDataType();
		this.submenu.contributor.updateState();
	}

}
