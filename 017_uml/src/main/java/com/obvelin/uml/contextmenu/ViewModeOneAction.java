/*
 * Action that switches the owning CycleView to view mode 1 when run.
 */
package com.obvelin.uml.contextmenu;

import org.eclipse.jface.action.Action;

public class ViewModeOneAction extends Action {

	public ViewModeOneAction(final CycleView owner) {
		super();
		this.owner = owner;
	}

	public void run() {
		owner.setViewMode(1);
	}

	public final CycleView owner;
}
