/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.editor.FileDiagramEditor of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.editor;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;

/**
 * A diagram editor of a workspace file.
 */
public class FileDiagramEditor extends DiagramEditor {

	public FileDiagramEditor(boolean hasFlyoutPalette) {
		setEditDomain(new org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain(this));
	}

	public void doSave(IProgressMonitor monitor) {
		getCommandStack().markSaveLocation();
	}
}
