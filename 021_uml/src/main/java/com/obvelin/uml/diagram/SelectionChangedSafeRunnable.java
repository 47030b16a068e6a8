/*
 * Calls one selection listener inside a SafeRunnable, so an exception is routed to handleException
 * rather than propagating. After the default handling, that listener is removed from the view and
 * gets no later events.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public final class SelectionChangedSafeRunnable extends SafeRunnable {
	public final FlattenedTreeView view;

	private final ISelectionChangedListener listener;

	private final SelectionChangedEvent event;

	public SelectionChangedSafeRunnable(FlattenedTreeView view, ISelectionChangedListener listener, SelectionChangedEvent event) {
		super();
		this.view = view;
		this.listener = listener;
		this.event = event;
	}

	public void run() {
		listener.selectionChanged(event);
	}

	/**
	 * Removes the failing listener from the view.
	 */
	public void handleException(Throwable t) {
		// The default SafeRunnable handling runs first, then the listener is unregistered.
		super.handleException(t);
		view.removeSelectionChangedListener(listener);
	}
}
