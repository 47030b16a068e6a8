package com.obvelin.uml.diagram;

import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Action on the selection of a workbench part.
 */
public class WorkbenchPartSelectionAction extends SelectionAction {

	/**
	 * Constructor.
	 * 
	 * @param part
	 *            -
	 *            the workbench part of target
	 */
	public WorkbenchPartSelectionAction(IWorkbenchPart part) {
		super(part);
	}

	/**
	 * Always enabled.
	 * 
	 * @see org.eclipse.gef.ui.actions.SelectionAction#calculateEnabled()
	 */
	public boolean calculateEnabled() {
		// Enabled whatever the selection is.
		return true;
	}

	/**
	 * Get the diagram editor part.
	 * 
	 * @return the diagram editor part
	 */
	public BaseDiagramEditor getDiagramPart() {
		// Throws ClassCastException if the part given to the constructor is not a
		// BaseDiagramEditor.
		return (BaseDiagramEditor) getWorkbenchPart();
	}
}
