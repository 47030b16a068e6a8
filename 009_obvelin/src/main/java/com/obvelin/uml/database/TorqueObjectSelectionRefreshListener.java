/*
 * Both widgetSelected and widgetDefaultSelected call the static refreshWizardStatus for its page,
 * so plain selection and default selection (double-click or Enter) have the same effect; the event
 * is not inspected.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.TorqueObjectMappingWizardPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class TorqueObjectSelectionRefreshListener implements SelectionListener
{

	final TorqueObjectMappingWizardPage page;

	public TorqueObjectSelectionRefreshListener(TorqueObjectMappingWizardPage page)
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
