/*
 * Lays out the dependency tree again whenever it is resized, and does nothing when it is moved.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.widgets.Tree;

public class TreeResizeListener implements ControlListener {
	final DependencyView view;
	/**
	 * The tree to lay out is fixed at construction, whatever control sends the event.
	 */
	private final Tree tree;

	public TreeResizeListener(DependencyView view, Tree tree) {
		this.view = view;
		this.tree = tree;
	}

	public void controlMoved(ControlEvent event) {
		// do nothing
	}

	public void controlResized(ControlEvent event) {
		tree.layout(); // enforce relayout
	}
}
