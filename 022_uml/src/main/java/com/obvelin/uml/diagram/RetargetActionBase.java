package com.obvelin.uml.diagram;

import org.eclipse.ui.actions.RetargetAction;

/**
 * Base class for retarget actions.
 */
public abstract class RetargetActionBase extends RetargetAction {

	/**
	 * Create a new instance of the receiver with the supplied identifier and label
	 * @param actionId Identifier for the receiver
	 * @param label Label for the receiver
	 */
	public RetargetActionBase(String actionId, String label) {
		// The action runs whatever handler the active part contributes for actionId.
		super(actionId, label);
	}
}
