/*
 * Retarget action bound to the workbench paste id, with its text and tooltip both taken from
 * message 830.
 */
package com.obvelin.uml.diagram;

import org.eclipse.ui.actions.ActionFactory;

public class PasteAction extends RetargetActionBase {

	public PasteAction() {
		super(null, null);
		setText(Messages.getMessage(830));
		setId(ActionFactory.PASTE.getId());
		setToolTipText(Messages.getMessage(830));
		setActionDefinitionId(ActionFactory.PASTE.getId());
	}
}
