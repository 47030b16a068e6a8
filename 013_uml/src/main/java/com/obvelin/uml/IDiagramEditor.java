package com.obvelin.uml;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IProject;

/**
 * Contract for diagram editors: the context project, the edit model and the dirty flag.
 */
public interface IDiagramEditor {

	/**
	 * Returns context projects
	 */
	public IProject getProject();

	/**
	 * Returns editor model for current editor.
	 */
	public DiagramEditModel getEditModel();

	/**
	 * Set model dirty state
	 * 
	 * @param dirty
	 */
	public void setDirty(boolean dirty);
}
