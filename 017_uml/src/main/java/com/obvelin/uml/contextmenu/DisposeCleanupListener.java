/*
 * Dispose listener that deactivates the owning CycleView's overlay when its widget is disposed,
 * removes the overlay from the lightweight system's root figure and clears the reference.
 */
package com.obvelin.uml.contextmenu;

import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

public class DisposeCleanupListener implements DisposeListener {

	/**
	 * @param system
	 */
	public DisposeCleanupListener(final CycleView owner,
			final LightweightSystem system) {
		this.owner = owner;
		this.system = system;
	}

	/**
	 * @see org.eclipse.swt.events.DisposeListener#widgetDisposed(org.eclipse.swt.events.DisposeEvent)
	 */
	public void widgetDisposed(DisposeEvent event) {
		// The null check makes a repeated dispose event do nothing, because the field is cleared
		// the first time.
		if (owner.overlay != null) {
			owner.overlay.deactivate();
			system.getRootFigure().remove(owner.overlay);
			owner.overlay = null;
		}
	}

	public final CycleView owner;

	private final LightweightSystem system;
}
