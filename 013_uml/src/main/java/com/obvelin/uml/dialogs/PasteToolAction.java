/*
 * Retargetable paste entry labelled from message 830, carrying the workbench paste id as both
 * action id and command id.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.ui.actions.ActionFactory;

public class PasteToolAction extends RetargetActionBase {

	public PasteToolAction() {
		super(null, null);
		setText(Messages.getString(830));
		setId(ActionFactory.PASTE.getId());
		setToolTipText(Messages.getString(830));
		setActionDefinitionId(ActionFactory.PASTE.getId());
	}
	
	

}
