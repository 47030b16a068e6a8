/*
 * Records every table item of a node as its checked list, then ticks every table row.
 */
package com.obvelin.uml.dialogs;

class ShowChildrenTask implements Runnable {
	final CheckedTreeManager owner;

	private final Object element;

	ShowChildrenTask(CheckedTreeManager manager, Object element) {
		owner = manager;
		this.element = element;
	}

	public void run() {
		owner.cacheChildren(element);
		owner.tableViewer.setAllChecked(true);
	}
}
