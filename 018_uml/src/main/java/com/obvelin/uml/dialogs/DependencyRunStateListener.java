/*
 * Enables the dependency view's stop action while a run is in progress and disables it once the
 * run stops.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

public class DependencyRunStateListener implements RunStateListener {
	final DependencyView view;

	public DependencyRunStateListener(final DependencyView view) {
		this.view = view;
	}
	public void started() {
		view.stopAction.setEnabled(true);
	}
	public void stopped() {
		view.stopAction.setEnabled(false);
	}
}
