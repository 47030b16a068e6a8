package com.obvelin.uml.diagram;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public final class ActionSelectionListener implements SelectionListener {

	public final SelectionOwner owner;

	public ActionSelectionListener(SelectionOwner owner) {
		super();
		this.owner = owner;
	}

	/** @see SelectionListener#widgetSelected(SelectionEvent) */
	public void widgetSelected(SelectionEvent e) {
		SelectionOwner.handleSelection(owner);
	}

	/** @see SelectionListener#widgetDefaultSelected(SelectionEvent) */
	public void widgetDefaultSelected(SelectionEvent e) {
		// Default selection, such as Enter or a double-click, is handled exactly like a plain
		// selection.
		SelectionOwner.handleSelection(owner);
	}

}
