/*
 * Abstract base for retarget actions that passes the action id and label straight to
 * RetargetAction.
 */
package com.obvelin.uml.diagram;

import org.eclipse.ui.actions.RetargetAction;

public abstract class AbstractRetargetAction extends RetargetAction {

	public AbstractRetargetAction(String actionID, String text) {
		super(actionID, text);
	}

}
