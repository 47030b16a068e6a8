/*
 * Keeps two saved collections of expanded elements for the cycle explorer's two display modes and
 * reapplies one of them to the tree viewer after a short pause.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.CycleExplorerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.TreeViewer;

public class ExpandedElementsTracker {
	TreeViewer treeViewer;
	/**
	 * usualExpands is a set, so duplicate entries collapse; reverseExpands is a list that keeps
	 * order and duplicates.
	 */
	final Set usualExpands;
	final List reverseExpands;
	final CycleExplorerView view;

	private ExpandedElementsTracker(CycleExplorerView view, TreeViewer treeViewer2) {
		this.view = view;
		usualExpands = new HashSet();
		reverseExpands = new ArrayList();
		treeViewer = treeViewer2;
	}
	public void setExpanded(Object[] objs) {
		if (view.isUseUsualMode()) {
			reverseExpands.clear();
			reverseExpands.addAll(Arrays.asList(objs));
		} else {
			usualExpands.clear();
			usualExpands.addAll(Arrays.asList(objs));
		}
	}
	public void expand() {
		try {
			// The sleep blocks the calling thread for 100 ms before the restore is queued.
			Thread.sleep(100);
		} catch (InterruptedException e) {
		}
		UiThreadRunner.execute(new ExpandElementsRunnable(this));
	}

	/**
	 * The public constructor; its third argument is ignored.
	 */
	public ExpandedElementsTracker(CycleExplorerView view, TreeViewer treeViewer2, ExpandedElementsTracker ignored) {
		this(view, treeViewer2);
	}
}
