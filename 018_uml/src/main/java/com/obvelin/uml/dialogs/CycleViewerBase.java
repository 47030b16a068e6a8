package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;

/**
 * Tree viewer of the cycle and dependency views. It opens the raw and the filtered children of an
 * element to the label provider, which shows how many cycles the filters hide.
 */
public class CycleViewerBase extends TreeViewer {

	public CycleViewerBase(Composite parent, int style) {
		super(parent, style);
	}

	public Object[] getRawChildren(Object parent) {
		return super.getRawChildren(parent);
	}

	public Object[] getFilteredChildren(Object parent) {
		return super.getFilteredChildren(parent);
	}
}
