package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.CycleExplorerView;

import org.eclipse.jface.viewers.ViewerSorter;

/**
 * A sorting action of the cycle explorer. Each run turns the sort order around; the view starts
 * in the reverse order.
 */
public abstract class SorterFilterAction extends AbstractCycleAction {

	protected ViewerSorter sorter;

	protected boolean filterEnabled = true;

	public SorterFilterAction(CycleExplorerView view, int style) {
		super(view, style);
	}

	public void run() {
		filterEnabled = !filterEnabled;
	}
}
