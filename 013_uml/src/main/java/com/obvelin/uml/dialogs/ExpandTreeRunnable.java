/*
 * Fully expands the given tree viewer when run, opening every level of the configuration tree at
 * once.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.TreeViewer;

final class ExpandTreeRunnable implements Runnable {
	final ConfigurationTestDialog dialog;
	private final TreeViewer viewer;

	ExpandTreeRunnable(final ConfigurationTestDialog dialog1, final TreeViewer viewer) {
		this.dialog = dialog1;
		this.viewer = viewer;
	}
	public void run() {
		viewer.expandAll();
	}
}
