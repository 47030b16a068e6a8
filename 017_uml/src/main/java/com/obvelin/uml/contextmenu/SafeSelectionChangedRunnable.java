/*
 * Runs one selection-changed notification inside JFace's SafeRunnable. If the listener throws, the
 * error goes through the standard handling and the listener is then removed from the owning
 * CycleView.
 */
package com.obvelin.uml.contextmenu;

import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class SafeSelectionChangedRunnable extends SafeRunnable {

	/**
	 * @param listener
	 */
	public SafeSelectionChangedRunnable(
			final CycleView owner,
			final ISelectionChangedListener listener,
			final SelectionChangedEvent event) {
		super();
		this.owner = owner;
		this.listener = listener;
		this.event = event;
	}

	public void run() {
		listener.selectionChanged(event);
	}
	@Override
	public void handleException(Throwable e) {
		// Calling the superclass first keeps the usual error reporting before the listener is
		// removed.
		super.handleException(e);
		owner.removeSelectionChangedListener(listener);
	}
	public final CycleView owner;

	private final ISelectionChangedListener listener;

	private final SelectionChangedEvent event;
}
