/*
 * Menu action that sets its group's dependency filter to no kinds and notifies the group's
 * listener; it is disabled while no kind is selected.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class ClearFilterAction extends Action {
	final DependencyFilterGroup owner;

	public ClearFilterAction(DependencyFilterGroup owner) {
		super(MessageBundle.getString(1635));
		this.owner = owner;
	}

	public boolean isEnabled() {
		return owner.filterFlags != DependencyFilterGroup.NONE;
	}

	public void run() {
		owner.filterFlags = DependencyFilterGroup.NONE;
		owner.listener.filterChanged();
	}
}
