/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.util.IDEEditorUtil of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

/**
 * Opens diagram files in their editors.
 */
public class IDEEditorUtil {

	/**
	 * Opens the file in the editor the workbench has for it; false when it cannot be opened.
	 */
	public static boolean openDiagram(IFile file, IWorkbenchWindow window, boolean makeDirty, IProgressMonitor monitor) {
		try {
			return IDE.openEditor(window.getActivePage(), file, true) != null;
		} catch (PartInitException e) {
			return false;
		}
	}
}
