package com.obvelin.uml.dialogs;

import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Always enabled unless a subclass overrides calculateEnabled.
 */
public class SelectionActionBase extends SelectionAction {

	public SelectionActionBase(IWorkbenchPart part) {
		super(part);
	}

	/**
	 * This method is overridden so that this action will always be enabled (except when overridden by subclass!).
	 */
	protected boolean calculateEnabled() {
		return true;
	}

	/**
	 * The workbench part must be an AbstractDiagramEditor.
	 */
	protected AbstractDiagramEditor getDiagramPart() {
		return (AbstractDiagramEditor) getWorkbenchPart();
	}
}
