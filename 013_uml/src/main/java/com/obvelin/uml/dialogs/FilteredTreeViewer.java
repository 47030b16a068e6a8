/*
 * Tree viewer that makes two protected JFace child lookups public, with no change in what they
 * return.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;

public class FilteredTreeViewer extends TreeViewer {

	public FilteredTreeViewer(Composite parent, int style) {
		super(parent, style);
	}

	/*
	 * @see org.eclipse.jface.viewers.StructuredViewer#getFilteredChildren(java.lang.Object)
	 */
	public Object[] getFilteredChildren(Object parent) {
		// Children of the parent after the viewer's filters have run.
		return super.getFilteredChildren(parent);
	}

	/*
	 * @see org.eclipse.jface.viewers.AbstractTreeViewer#getRawChildren(java.lang.Object)
	 */
	public Object[] getRawChildren(Object parent) {
		// Children as given by the content provider, before any filtering.
		return super.getRawChildren(parent);
	}

}
