/*
 * Tree selection dialog whose tree viewer is expanded to a settable level when it is created; the
 * viewer accessor is made public.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

public class ElementSelectionDialog5 extends ElementTreeSelectionDialog {

	/**
	 * Read once in createTreeViewer, so it must be set before the dialog creates its controls to
	 * have any effect.
	 */
	public int expandLevel = 0;

	/**
	 * Creates an instance of ElementSelectionDialog5.
	 */
	public ElementSelectionDialog5(Shell parent, ILabelProvider labelProvider,
			ITreeContentProvider contentProvider) {
		super(parent, labelProvider, contentProvider);
	}

	@Override
	public TreeViewer getTreeViewer() {
		return super.getTreeViewer();
	}
	
	@Override
	public TreeViewer createTreeViewer(Composite parent) {
		TreeViewer treeViewer = super.createTreeViewer(parent);
		// The expansion runs right after the viewer is built, while its input set up by the
		// superclass is in place.
		treeViewer.expandToLevel(getExpandLevel());
		return treeViewer;
	}

	public int getExpandLevel() {
		return expandLevel;
	}

	public void setExpandLevel(int expandLevel) {
		this.expandLevel = expandLevel;
	}
}
