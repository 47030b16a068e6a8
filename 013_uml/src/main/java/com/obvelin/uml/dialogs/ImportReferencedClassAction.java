/*
 * Import submenu entry that reaches the diagram contributor through its ImportSubmenuAction and
 * calls selectReferencedClass, then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ImportReferencedClassAction extends Action {
	final ImportSubmenuAction submenu;

	ImportReferencedClassAction(ImportSubmenuAction submenu, String text, ImageDescriptor icon) {
		super(text, icon);
		this.submenu = submenu;
	}

	public void run() {
		this.submenu.contributor.selectReferencedClass();
		this.submenu.contributor.updateState();
	}

}
