/*
 * Import submenu entry that reaches the diagram contributor through its ImportSubmenuAction and
 * calls selectEnumerationReference, then updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ImportEnumerationReferenceAction extends Action {
	final ImportSubmenuAction submenu;

	ImportEnumerationReferenceAction(ImportSubmenuAction submenu, String text, ImageDescriptor icon) {
		super(text, icon);
		this.submenu = submenu;
	}

	public void run() {
		this.submenu.contributor.selectEnumerationReference();
		this.submenu.contributor.updateState();
	}

}
