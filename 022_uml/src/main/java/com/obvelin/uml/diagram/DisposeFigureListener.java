/*
 * Tears down the tree's overlay figure, which is held in a public field of the tree, using the
 * lightweight system given at construction.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

// Removes the overlay figure when the widget is disposed.
public final class DisposeFigureListener implements DisposeListener {

	public final ObfuscatedTreeView tree;
	private final LightweightSystem system;

	public DisposeFigureListener(ObfuscatedTreeView tree, LightweightSystem system) {
		this.tree = tree;
		this.system = system;
	}

	public void widgetDisposed(DisposeEvent e) {
		// Because of the null check and reset, a second dispose event does nothing; the figure is
		// deactivated before it is taken off the root figure.
		if (tree.overlayFigure != null) {
			tree.overlayFigure.deactivate();
			system.getRootFigure().remove(tree.overlayFigure);
			tree.overlayFigure = null;
		}
	}
}
