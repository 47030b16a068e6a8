/*
 * Menu action that, when run, asks the shared MoveActionGroup to process the current selection
 * with true, where CopyOperationAction passes false.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.view.MoveActionGroup;

import org.eclipse.jface.action.Action;

public class MoveOperationAction extends Action {
	final MoveActionGroup group;

	public MoveOperationAction(MoveActionGroup group, String id) {
		super(id);
		this.group=group;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		group.moveSelection(true);
	}
}
