package com.obvelin.uml.explorer;

import org.eclipse.jface.action.IAction;

/**
 * Base action that runs its work between a begin and an end call on the part.
 */

public abstract class AbstractTransactionAction extends ModelNodeActionDelegate {

	/**
	 * The action implementation method to override.
	 * 
	 * @param action
	 *            The action being run.
	 * 
	 */
	public abstract void runAction(IAction action);

	/**
	 * @see IActionDelegate#run
	 */
	public final void run(IAction action) {
		// endTransaction runs even when runAction throws, so every begin is paired with an end.
		try {
			part.beginTransaction();
			runAction(action);
		} finally {
			part.endTransaction();
		}
	}

}
