/*
 * Import submenu entry that reaches the diagram contributor through its ImportSubmenuAction and
 * calls selectEnumeration, then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ImportEnumerationAction extends Action {
	final ImportSubmenuAction submenu;

	ImportEnumerationAction(ImportSubmenuAction submenu, String text, ImageDescriptor icon) {
		super(text, icon);
		this.submenu = submenu;
	}

	public void run() {
		this.submenu.contributor.selectEnumeration();
		this.submenu.contributor.updateState();
	}

}
