/*
 * Maps tree-listener callbacks onto the page's static notifications: additions to
 * notifyFieldChanged, indexed updates to notifyFieldIndexChanged and removals to
 * notifyFieldEdited, while itemUpdated and itemDeleted do nothing.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.NewTorqueOJBModelWizardPage;

public class ObjectModelWizardListener implements WizardTreeListener, WizardTreeMoveListener, WizardTreeRemoveListener
{

	final NewTorqueOJBModelWizardPage page;

	private ObjectModelWizardListener(NewTorqueOJBModelWizardPage page)
	{
		this.page = page;
	}

	public void itemAdded(DataRow dataRow)
	{
		NewTorqueOJBModelWizardPage.notifyFieldChanged(page, dataRow);
	}

	public void itemUpdatedAt(DataRow newElement, int index)
	{
		NewTorqueOJBModelWizardPage.notifyFieldIndexChanged(page, newElement, index);

	}

	public void itemUpdated(DataRow modified)
	{
	}

	public void itemRemoved(DataRow dataRow)
	{
		NewTorqueOJBModelWizardPage.notifyFieldEdited(page, dataRow);
	}

	public void itemDeleted(DataRow removed)
	{
	}

	/**
	 * The second argument is ignored; this public constructor only delegates to the private one.
	 */
	public ObjectModelWizardListener(NewTorqueOJBModelWizardPage page, ObjectModelWizardListener listener)
	{
		this(page);
	}
}
