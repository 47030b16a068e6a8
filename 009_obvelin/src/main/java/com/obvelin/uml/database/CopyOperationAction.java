/*
 * Menu action that, when run, asks the shared MoveActionGroup to process the current selection
 * with false, where MoveOperationAction passes true.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.view.MoveActionGroup;

import org.eclipse.jface.action.Action;

public class CopyOperationAction extends Action {
	final MoveActionGroup group;

	public CopyOperationAction(MoveActionGroup group, String id) {
		super(id);
		this.group=group;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		group.moveSelection(false);
	}
}
