package com.obvelin.uml.emf;

import com.obvelin.uml.dialogs.AbstractDiagramEditor;
import com.obvelin.uml.diagram.EditContext;

import org.eclipse.core.resources.IFile;

/**
 * This is the abstract superclass of all EMF diagram editors
 */
public abstract class EMFDiagramEditor extends  AbstractDiagramEditor {

	/**
	 * The context is passed straight to AbstractDiagramEditor.
	 */
	public EMFDiagramEditor(EditContext context) {
		super(context);
	}

	/**
	 * Returns the given file unchanged.
	 */
	public IFile resolveFile(IFile file) {
		// No lookup is done. A null file is returned as null.
		return file;	
	}
	
}
