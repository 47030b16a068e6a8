/*
 * Delivers one check-state event to one listener inside a safe runnable. If the listener throws,
 * the base class handles the exception and the listener is then removed from the manager, so later
 * events skip it.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

class CheckListenerRunner extends SafeRunnable {
	final CheckedTreeManager owner;

	private final ICheckStateListener listener;

	private final CheckStateChangedEvent event;

	CheckListenerRunner(CheckedTreeManager manager, ICheckStateListener listener, CheckStateChangedEvent event) {
		owner = manager;
		this.listener = listener;
		this.event = event;
	}

	public void run() {
		listener.checkStateChanged(event);
	}

	@Override
	public void handleException(Throwable exception) {
		super.handleException(exception);
		owner.removeCheckStateListener(listener);
	}
}
