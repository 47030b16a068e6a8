/*
 * Backs the Hibernate configuration import menu action with a delegate created with this action as
 * owner. The active part and each selection change are passed straight on, so the delegate holds
 * all state. run calls ResourceLocator.checkLicense and only then lets the delegate act on the
 * current selection.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.action.DatabaseHibernateConfigurationImportDelegateAction;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class DatabaseHibernateConfigurationImportAction implements IObjectActionDelegate
{
	private DatabaseHibernateConfigurationImportDelegateAction delegateAction;

	public DatabaseHibernateConfigurationImportAction() {
		delegateAction = new DatabaseHibernateConfigurationImportDelegateAction(this);
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		delegateAction.setActivePart(action, targetPart);
	}

	public void run(IAction action) {
		ResourceLocator.checkLicense();
		delegateAction.run(action);
	}

	public void selectionChanged(IAction action, ISelection selection) {
		delegateAction.selectionChanged(action, selection);
	}
}
