/*
 * Delivers one selection event to one listener inside a SafeRunnable, so a listener that throws
 * can't stop the others from being told.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class OutlineSelectionNotifier extends SafeRunnable {

	final DiagramOutlinePage3 outline;
	private final ISelectionChangedListener listener;
	private final SelectionChangedEvent event;

	OutlineSelectionNotifier(DiagramOutlinePage3 outline,
			ISelectionChangedListener listener, SelectionChangedEvent event) {
		this.outline = outline;
		this.listener = listener;
		this.event = event;
	}

	public void run() {
		listener.selectionChanged(event);
	}

	/**
	 * After the default handling, the failing listener is removed from the outline, so it receives
	 * no further events.
	 */
	public void handleException(Throwable exception) {
		super.handleException(exception);
		outline.removeSelectionChangedListener(listener);
	}
}
