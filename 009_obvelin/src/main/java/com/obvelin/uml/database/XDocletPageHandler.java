package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.XDocletHibernateJavaWizardPage;

/**
 * Forwards the XDoclet page's field events (button pressed, list button, text changed) to the
 * page's static handlers.
 */
public class XDocletPageHandler implements WizardTreeListener, WizardTreeMoveListener, WizardTreeRemoveListener
{
	final XDocletHibernateJavaWizardPage page;

	private XDocletPageHandler(XDocletHibernateJavaWizardPage page)
	{
		this.page = page;
	}

	public void itemAdded(DataRow dataRow)
	{
		XDocletHibernateJavaWizardPage.notifyFieldChanged(page, dataRow);
	}

	public void itemUpdatedAt(DataRow dataRow, int index)
	{
		XDocletHibernateJavaWizardPage.notifyFieldIndexChanged(page, dataRow, index);
	}

	public void itemUpdated(DataRow dataRow)
	{
	}

	public void itemRemoved(DataRow dataRow)
	{
		XDocletHibernateJavaWizardPage.notifyFieldEdited(page, dataRow);
	}

	public void itemDeleted(DataRow dataRow)
	{
	}

	/**
	 * The second argument is not used.
	 */
	public XDocletPageHandler(XDocletHibernateJavaWizardPage page, XDocletPageHandler handler)
	{
		this(page);
	}
}
