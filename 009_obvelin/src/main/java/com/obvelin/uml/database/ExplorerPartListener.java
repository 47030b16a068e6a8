package com.obvelin.uml.database;

import com.obvelin.database.external.DatabaseExplorer;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Makes the Database Explorer follow the editor activated, when it is linked to editors. The
 * selection so made does not bring the editor to the top again.
 */
public class ExplorerPartListener implements IPartListener {

	private final DatabaseExplorer explorer;

	public ExplorerPartListener(DatabaseExplorer explorer) {
		this.explorer = explorer;
	}

	public void partActivated(IWorkbenchPart part) {
		if (part instanceof IEditorPart) {
			explorer.revealEditorInput((IEditorPart) part);
			DatabaseExplorer.setSyncingSelection(explorer, true);
		}
	}

	public void partBroughtToTop(IWorkbenchPart part) {
	}

	public void partClosed(IWorkbenchPart part) {
	}

	public void partDeactivated(IWorkbenchPart part) {
	}

	public void partOpened(IWorkbenchPart part) {
	}
}
