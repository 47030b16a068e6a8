/*
 * Abstract base for these editors: it passes its edit context to BaseDiagramEditor and resolves an
 * editor file to that same file.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.BaseDiagramEditor;
import com.obvelin.uml.diagram.EditContext;

import org.eclipse.core.resources.IFile;

public abstract class EMFDiagramEditor extends BaseDiagramEditor {

	public EMFDiagramEditor(EditContext context) {
		super(context);
	}

	@Override
	public IFile resolveFile(IFile editorFile) {
		return editorFile;
	}
}
