package com.obvelin.uml.dialogs;

/**
 * Runnable given to Display.syncExec so that the notifier's pending changes are flushed on the UI
 * thread.
 */
class FlushRunnable implements Runnable {

    FlushRunnable(SuspendablePropertyNotifier owner) {
	super();
	this.owner = owner;
    }

    public void run() {
	this.owner.flushPendingChanges();
    }

    final SuspendablePropertyNotifier owner;

}
