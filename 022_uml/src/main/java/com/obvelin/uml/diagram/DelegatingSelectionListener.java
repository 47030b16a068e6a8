package com.obvelin.uml.diagram;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Normal and default selection both apply the target handler's group the same way.
 */
public final class DelegatingSelectionListener implements SelectionListener {
	public final GroupSelectionHandler target;

	public DelegatingSelectionListener(GroupSelectionHandler handler) {
		super();
		target = handler;
	}

	public void widgetSelected(SelectionEvent event) {
		GroupSelectionHandler.applyGroup(target);
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		GroupSelectionHandler.applyGroup(target);
	}
}
