/*
 * When the watched widget is disposed, deactivates the view's overlay, removes it from the
 * lightweight system's root figure, and clears the field. A repeated dispose event then finds null
 * and does nothing.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

public final class ViewDisposeListener implements DisposeListener {
	public final FlattenedTreeView view;

	private final LightweightSystem system;

	/**
	 * @param view
	 */
	public ViewDisposeListener(FlattenedTreeView view, LightweightSystem system) {
		this.view = view;
		this.system = system;
	}

	public void widgetDisposed(DisposeEvent e) {
		if (view.overlay != null) {
			view.overlay.deactivate();
			system.getRootFigure().remove(view.overlay);
			view.overlay = null;
		}
	}
}
