package com.obvelin.uml.dialogs;

import org.eclipse.ui.actions.RetargetAction;

/**
 * Abstract base for retarget actions; it adds nothing to RetargetAction.
 */
public abstract class RetargetActionBase extends RetargetAction {

	/**
	 * Creates a new RetargetAction.
	 * 
	 * @param actionID
	 *            the ID the target action will have
	 * @param text
	 *            the text for the target action
	 */
	public RetargetActionBase(String actionID, String text) {
		super(actionID, text);
	}
}
