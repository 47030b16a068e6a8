/*
 * Behaves the same as PageButtonSelectionListener: each normal or default selection event calls
 * the static refreshWizardStatus with the stored page, and the event's contents are never read.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.TorqueObjectMappingWizardPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class PageSelectionListener implements SelectionListener {
	final TorqueObjectMappingWizardPage page;

	public PageSelectionListener(final TorqueObjectMappingWizardPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent event) {
		TorqueObjectMappingWizardPage.refreshWizardStatus(page);
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		TorqueObjectMappingWizardPage.refreshWizardStatus(page);
	}
}
