/*
 * Runs one step: nulls the pendingRefresh field it shares with its owning
 * EditorActivationListener.
 */
package com.obvelin.uml.dialogs;

// Clears the owner's pending refresh.
class ClearFieldRunnable implements Runnable {

	final EditorActivationListener owner;

	ClearFieldRunnable(EditorActivationListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.pendingRefresh = null;
	}
}
