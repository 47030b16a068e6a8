package com.obvelin.uml.dialogs;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.IMenuManager;

/**
 * Empty context menu provider to disable context menus.
 * 
 */
class EmptyContextMenuProvider extends ContextMenuProvider {

	final AbstractDiagramEditor editor;

	/**
	 * Constructor.
	 * 
	 * @param editor
	 *            The editor that uses this provider.
	 */
	public EmptyContextMenuProvider(AbstractDiagramEditor editor, EditPartViewer viewer) {
		// buildContextMenu adds no items, so a viewer using this provider shows an empty menu,
		// which effectively disables context menus.
		super(viewer);
		this.editor = editor;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.ContextMenuProvider#buildContextMenu(org.eclipse.jface.action.IMenuManager)
	 */
	public void buildContextMenu(IMenuManager manager) {
	}
}
