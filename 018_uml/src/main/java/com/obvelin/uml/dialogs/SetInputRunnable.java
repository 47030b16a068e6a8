package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;

import java.util.Collections;

/**
 * Sets the explorer input to this data alone. It is passed to UiThreadRunner by CycleDataRunnable.
 */
class SetInputRunnable implements Runnable {

	final CycleDataRunnable owner;
	private final CycleExplorerData data;

	/**
	 * Create an instance
	 * @param data the cycle data to show
	 */
	SetInputRunnable(CycleDataRunnable owner, CycleExplorerData data) {
		this.owner = owner;
		this.data = data;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// The input becomes a one-element list, so any other project's data is no longer the
		// input.
		owner.cycleExplorer.setInput(Collections.singletonList(data));
	}
}
