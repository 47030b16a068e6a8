package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IProject;

/**
 * This interface defines host of <code>Diagram</code>. All the host of
 * <code>Diagram</code> shall supply a way to get the
 * <code>DiagramEditModel</code> it hold and the <code>IProject</code> it
 * belongs to.
 * 
 */
public interface DiagramHost {
	/**
	 * @return the IProject this Diagram belongs to.
	 */
	public IProject getProject();

	/**
	 * @return the DiagramEditModel it holds.
	 */
	public DiagramEditModel getDiagramEditModel();

	/**
	 * Sets the dirty state of the diagram.
	 * 
	 * @param dirty
	 *            the new dirty state.
	 */
	public void setDirty(boolean dirty);

}
