/*
 * Builds an outline page as a vertical sash whose two panes are supplied by subclasses, created
 * top first then bottom, and exposes the sash as the page's control.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public abstract class SplitOutlinePage extends Page implements
		ISelectionChangedListener, IContentOutlinePage {

	SashForm sashForm;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.IPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public final void createControl(Composite parent) {
		sashForm = new SashForm(parent, SWT.VERTICAL);
		createTopControl(sashForm);
		createBottomControl(sashForm);
		// Each pane starts at half the height; the weights are set after both children exist,
		// matching their count.
		sashForm.setWeights(new int[] { 50, 50 });
		afterCreateControls();
	}

	/**
	 * Hook for subclasses, run once both panes are built.
	 */
	protected void afterCreateControls() {
	}

	protected abstract Control createTopControl(Composite parent);

	protected abstract Control createBottomControl(Composite parent);

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.views.contentoutline.IContentOutlinePage#getControl()
	 */
	public Control getControl() {
		// Null until createControl runs.
		return sashForm;
	}

}
