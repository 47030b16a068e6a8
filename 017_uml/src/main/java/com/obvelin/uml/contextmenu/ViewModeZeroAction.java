/*
 * Action that switches the owning CycleView to view mode 0 whenever it is run.
 */
package com.obvelin.uml.contextmenu;

import org.eclipse.jface.action.Action;

public class ViewModeZeroAction extends Action {
	
	public ViewModeZeroAction(final CycleView owner) {
		super();
		this.owner = owner;
	}

	public void run() {
		owner.setViewMode(0);
	}
	public final CycleView owner;
}
