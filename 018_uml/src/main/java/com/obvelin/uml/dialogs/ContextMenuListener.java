/*
 * Refills the context menu each time it opens; on a parse error or an invalid target kind the
 * cleared menu stays empty.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

class ContextMenuListener implements IMenuListener {
	final TagTreeEditor editor;

	ContextMenuListener(TagTreeEditor treeEditor) {
		editor = treeEditor;
	}

	public void menuAboutToShow(IMenuManager manager) {
		if (editor.javadocHelper.isOnParsingError() || !editor.isValidTargetKind()) { return; }
		editor.fillContextMenu(manager);
	}
}
