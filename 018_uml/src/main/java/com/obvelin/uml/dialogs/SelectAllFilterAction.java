/*
 * Menu action that sets every dependency kind in its group's filter and notifies the listener; it
 * is disabled while all kinds are already set.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class SelectAllFilterAction extends Action {
	final DependencyFilterGroup owner;

	public SelectAllFilterAction(DependencyFilterGroup owner) {
		super(MessageBundle.getString(1634));
		this.owner = owner;
	}

	public boolean isEnabled() {
		return owner.filterFlags != DependencyFilterGroup.ALL;
	}

	public void run() {
		owner.filterFlags = DependencyFilterGroup.ALL;
		owner.listener.filterChanged();
	}
}
