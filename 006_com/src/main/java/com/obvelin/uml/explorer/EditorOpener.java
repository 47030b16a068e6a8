package com.obvelin.uml.explorer;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.obvelin.tools.modeling.Activator;

/**
 * Opens a workspace file in its editor.
 */
public class EditorOpener {

	/**
	 * Open editor.
	 * 
	 * @param file
	 *            the file
	 * @return the editor part, or null if it could not be opened
	 */
	public static IEditorPart openEditor(IFile file) {
		IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// With no active page nothing is opened and null is returned. A failed open also returns
		// null, after an error dialog.
		if (activePage != null) {
			try {
				// The true argument activates the opened editor.
				return IDE.openEditor(activePage, file, true);
			} catch (PartInitException e) {
				e.printStackTrace();
				MessageDialog.openError(Activator.getActiveShell(), "Error", "Impossible to open the editor: "
						+ e.getMessage());
				return null;
			}
		}
		return null;
	}

}
