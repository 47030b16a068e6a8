/*
 * Tree selection dialog whose tree viewer is expanded to a set depth when it is created.
 * setExpandLevel has to be called before the dialog builds its viewer, since expandLevel is read
 * only in createTreeViewer.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

public class ElementTreeDialog extends ElementTreeSelectionDialog {

	protected int expandLevel = 0;

	public ElementTreeDialog(Shell parent, ILabelProvider labelProvider,
			ITreeContentProvider contentProvider) {
		super(parent, labelProvider, contentProvider);
	}

	/**
	 * Widens the inherited protected getter to public so callers can reach the viewer.
	 */
	public TreeViewer getTreeViewer() {
		return super.getTreeViewer();
	}

	protected TreeViewer createTreeViewer(Composite parent) {
		TreeViewer viewer = super.createTreeViewer(parent);
		// Runs right after the superclass builds the viewer, before the dialog is shown.
		viewer.expandToLevel(getExpandLevel());
		return viewer;
	}

	public int getExpandLevel() {
		return expandLevel;
	}

	public void setExpandLevel(int expandLevel) {
		this.expandLevel = expandLevel;
	}
}
