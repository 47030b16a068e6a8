/*
 * Runnable that checks or unchecks the manager's whole input subtree, then sets every table row to
 * the same state.
 */
package com.obvelin.uml.dialogs;

class AllCheckedTask implements Runnable {
	final CheckedTreeManager owner;

	private final boolean checked;

	AllCheckedTask(CheckedTreeManager manager, boolean checked) {
		owner = manager;
		this.checked = checked;
	}

	public void run() {
		owner.setElementChecked(owner.input, checked);
		owner.tableViewer.setAllChecked(checked);
	}
}
