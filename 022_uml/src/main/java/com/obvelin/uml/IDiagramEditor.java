/*
 * Lets callers get an editor's project and edit model, and set its dirty state.
 */
package com.obvelin.uml;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IProject;

public interface IDiagramEditor {

	IProject getProject();

	DiagramEditModel getEditModel();
	
	public void setDirty(boolean dirty);

}
