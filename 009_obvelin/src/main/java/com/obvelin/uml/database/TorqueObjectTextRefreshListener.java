/*
 * On each text modification, delegates to the static refreshWizardStatus with its page, leaving
 * all validation to that method; the ModifyEvent is not examined.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.TorqueObjectMappingWizardPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class TorqueObjectTextRefreshListener implements ModifyListener
{

	final TorqueObjectMappingWizardPage page;

	public TorqueObjectTextRefreshListener(TorqueObjectMappingWizardPage page)
	{
		this.page = page;
	}

	public void modifyText(ModifyEvent e)
	{
		TorqueObjectMappingWizardPage.refreshWizardStatus(page);
	}
}
