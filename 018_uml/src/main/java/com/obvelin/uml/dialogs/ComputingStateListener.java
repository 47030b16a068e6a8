/*
 * Copies run start and stop into the dependency view's count label helper, which then adds or
 * drops its computing note.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

public class ComputingStateListener implements RunStateListener {
	final DependencyView view;

	public ComputingStateListener(DependencyView view) {
		this.view = view;
	}
	public void started() {
		view.helper.setComputing(true);
	}
	public void stopped() {
		view.helper.setComputing(false);
	}
}
