/*
 * Paste retarget action; text and tooltip come from one message, and both id and command id use
 * the workbench paste id.
 */
package com.obvelin.uml.diagram;

import org.eclipse.ui.actions.ActionFactory;

/**
 * Paste action
 * 
 * 
 */
public class PasteAction extends AbstractRetargetAction {

	/**
	 * Instantiates a new paste action.
	 */
	public PasteAction() {
		super(null, null);
		setText(Messages.getString(830));
		setId(ActionFactory.PASTE.getId());
		setToolTipText(Messages.getString(830));
		setActionDefinitionId(ActionFactory.PASTE.getId());
	}

}
