/*
 * Text-change counterpart of the selection listeners: each modify event on the watched widget
 * calls the static refreshWizardStatus with the page stored at construction, ignoring the event.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.TorqueObjectMappingWizardPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class PageTextModifyListener implements ModifyListener {
	final TorqueObjectMappingWizardPage page;

	public PageTextModifyListener(final TorqueObjectMappingWizardPage page) {
		this.page = page;
	}

	public void modifyText(ModifyEvent event) {
		TorqueObjectMappingWizardPage.refreshWizardStatus(page);
	}

}
