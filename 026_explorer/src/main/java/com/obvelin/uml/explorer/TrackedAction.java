package com.obvelin.uml.explorer;

import org.eclipse.jface.action.IAction;

/**
 * <p>
 * Action whose execution is bracketed by begin and end calls on its owner,
 * the end call being made even when the action fails.
 * </p>
 * 
 */
public abstract class TrackedAction extends ActionBase {

	protected abstract void runAction(IAction action);

	/**
	 * Declared final so that subclasses change only runAction and cannot skip the bracketing.
	 */
	public final void run(IAction action) {
		try {
			// beginOperation is inside the try, so endOperation runs even when beginOperation
			// itself throws.
			owner.beginOperation();
			runAction(action);
		} finally {
			owner.endOperation();
		}
	}
}
