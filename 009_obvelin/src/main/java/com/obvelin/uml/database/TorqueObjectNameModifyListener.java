/*
 * First revalidates the base class into the page's baseClassStatus, then refreshes the wizard
 * status, so the refresh runs only after the new validation result has been stored.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.TorqueObjectMappingWizardPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class TorqueObjectNameModifyListener implements ModifyListener
{

	final TorqueObjectMappingWizardPage page;

	public TorqueObjectNameModifyListener(TorqueObjectMappingWizardPage page)
	{
		this.page = page;
	}

	public void modifyText(ModifyEvent e)
	{
		this.page.baseClassStatus = this.page.validateBaseClass();
		TorqueObjectMappingWizardPage.refreshWizardStatus(page);
	}
}
