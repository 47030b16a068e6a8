/*
 * Delivers one selection event to one listener through SafeRunnable; if the listener throws,
 * handleException reports the exception and drops that listener from its DiagramOutlinePage so it
 * receives no further events.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class ListenerNotifier extends SafeRunnable {

	private final ISelectionChangedListener listener;

	private final SelectionChangedEvent event;

	final DiagramOutlinePage owner;

	ListenerNotifier(DiagramOutlinePage owner, ISelectionChangedListener l,
			SelectionChangedEvent event) {
		super();
		this.owner = owner;
		this.listener = l;
		this.event = event;
	}

	public void run() {
		listener.selectionChanged(event);
	}

	/**
	 * Removes the failing listener after reporting the exception.
	 */
	public void handleException(Throwable t) {
		super.handleException(t);
		owner.removeSelectionChangedListener(listener);
	}

}
