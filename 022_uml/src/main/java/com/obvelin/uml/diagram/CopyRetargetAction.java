/*
 * Gives the workbench's global copy action a localized label and tooltip so editors can retarget
 * it.
 */
package com.obvelin.uml.diagram;

import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.RetargetAction;

/**
 * 
 * Retarget action for CopyAction
 */
public class CopyRetargetAction extends RetargetAction {

	public CopyRetargetAction() {
		super(null, null);
		setText(Messages.getMessage(830));//$NON-NLS-1$
		// The workbench copy id is used as both the action id and the definition id, which
		// connects the action to the global copy handler and its key binding.
		setId(ActionFactory.COPY.getId());
		setToolTipText(Messages.getMessage(830));//$NON-NLS-1$
		setActionDefinitionId(ActionFactory.COPY.getId());
	}
    
}
