/*
 * Hands both kinds of SWT selection event to the static
 * TorqueObjectMappingWizardPage.refreshWizardStatus, passing the page fixed at construction and
 * never reading the event.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.TorqueObjectMappingWizardPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class PageButtonSelectionListener implements SelectionListener {
	final TorqueObjectMappingWizardPage page;

	public PageButtonSelectionListener(final TorqueObjectMappingWizardPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent event) {
		TorqueObjectMappingWizardPage.refreshWizardStatus(page);
	}

	/**
	 * Default selection, such as pressing Enter, is handled the same way, so either event
	 * refreshes the page.
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		TorqueObjectMappingWizardPage.refreshWizardStatus(page);
	}

}
