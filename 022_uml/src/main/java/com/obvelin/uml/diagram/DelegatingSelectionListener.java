/*
 * Forwards both normal and default selection events to the wrapped display-option group, whose
 * applyToModels does the work; the event object itself is ignored.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public final class DelegatingSelectionListener implements SelectionListener {
	public final ClassifierPropertiesPage.DisplayOptionGroup target;

	public DelegatingSelectionListener(ClassifierPropertiesPage.DisplayOptionGroup handler) {
		super();
		target = handler;
	}

	public void widgetSelected(SelectionEvent event) {
		target.applyToModels();
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		target.applyToModels();
	}
}
