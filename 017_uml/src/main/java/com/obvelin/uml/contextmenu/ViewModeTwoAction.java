/*
 * Action that switches the owning CycleView to view mode 2 when run.
 */
package com.obvelin.uml.contextmenu;

import org.eclipse.jface.action.Action;

public class ViewModeTwoAction extends Action {
	
	public ViewModeTwoAction(final CycleView owner) {
		super();
		this.owner = owner;
	}
	public void run() {
		owner.setViewMode(2);
	}

	public final CycleView owner;
}
