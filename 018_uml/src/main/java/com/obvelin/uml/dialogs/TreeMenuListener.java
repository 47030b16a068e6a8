/*
 * Rebuilds the tree's context menu each time it opens by asking the panel to fill it, so the
 * actions match the current selection.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

/*******************************************************************************
 * Build menu actions when a menu is about to show
 ******************************************************************************/
class TreeMenuListener implements IMenuListener {

	final TagEditorComposite panel;

	TreeMenuListener(TagEditorComposite panel) {
		this.panel = panel;
	}

	public void menuAboutToShow(IMenuManager manager) {
		// The manager is passed on to the panel, which decides which actions to add.
		panel.fillPopupMenu(manager);
	}
}
