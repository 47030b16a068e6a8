/*
 * On every text modification, calls TorqueObjectMappingWizardPage.refreshWizardStatus for its
 * page; the ModifyEvent is not read, so each edit triggers a full status refresh.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.TorqueObjectMappingWizardPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class TorqueObjectClassTextListener implements ModifyListener
{

	final TorqueObjectMappingWizardPage page;

	public TorqueObjectClassTextListener(TorqueObjectMappingWizardPage page)
	{
		this.page = page;
	}

	public void modifyText(ModifyEvent e)
	{
		TorqueObjectMappingWizardPage.refreshWizardStatus(page);
	}
}
