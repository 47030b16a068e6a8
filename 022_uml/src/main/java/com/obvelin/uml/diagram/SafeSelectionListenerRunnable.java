/*
 * Runs one selection listener for one event inside a SafeRunnable, so an exception from the
 * listener is handled here instead of reaching the code that notifies listeners.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

// Removes a listener as soon as it throws an exception.
public final class SafeSelectionListenerRunnable extends SafeRunnable {

	public final ObfuscatedTreeView tree;
	private final ISelectionChangedListener listener;
	private final SelectionChangedEvent event;

	public SafeSelectionListenerRunnable(ObfuscatedTreeView tree, ISelectionChangedListener listener,
			SelectionChangedEvent event) {
		this.tree = tree;
		this.listener = listener;
		this.event = event;
	}

	public void run() {
		listener.selectionChanged(event);
	}

	@Override
	public void handleException(Throwable e) {
		// The inherited handling runs first, then the listener is removed from the tree so later
		// selection changes skip it.
		super.handleException(e);
		tree.removeSelectionChangedListener(listener);
	}
}
