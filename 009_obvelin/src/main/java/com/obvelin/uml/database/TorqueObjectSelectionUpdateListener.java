/*
 * Handles ordinary and default selection identically by calling
 * TorqueObjectMappingWizardPage.refreshWizardStatus with its page; no data is taken from the
 * SelectionEvent and no other page state is touched here.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.TorqueObjectMappingWizardPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class TorqueObjectSelectionUpdateListener implements SelectionListener
{

	final TorqueObjectMappingWizardPage page;

	public TorqueObjectSelectionUpdateListener(TorqueObjectMappingWizardPage page)
	{
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e)
	{
		TorqueObjectMappingWizardPage.refreshWizardStatus(page);
	}

	public void widgetDefaultSelected(SelectionEvent e)
	{
		TorqueObjectMappingWizardPage.refreshWizardStatus(page);
	}
}
