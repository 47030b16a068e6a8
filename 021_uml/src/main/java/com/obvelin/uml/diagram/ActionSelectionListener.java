/*
 * Routes both kinds of SWT selection event to ClassifierColorPanel.apply for the owning panel. A
 * normal selection and a default selection, such as pressing Enter, therefore have the same
 * effect. The panel is fixed at construction.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public final class ActionSelectionListener implements SelectionListener {

	public final ClassifierColorPanel owner;

	public ActionSelectionListener(ClassifierColorPanel owner) {
		super();
		this.owner = owner;
	}

	/** @see SelectionListener#widgetSelected(SelectionEvent) */
	public void widgetSelected(SelectionEvent e) {
		ClassifierColorPanel.apply(owner);
	}

	/** @see SelectionListener#widgetDefaultSelected(SelectionEvent) */
	public void widgetDefaultSelected(SelectionEvent e) {
		ClassifierColorPanel.apply(owner);
	}

}
