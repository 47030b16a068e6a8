/*
 * Runs the database refresh action through a delegate created without an owner. Selection changes
 * go to the delegate, and run calls ResourceLocator.checkLicense before the delegate runs.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.action.DatabaseRefreshDelegateAction;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class DatabaseRefreshAction implements IObjectActionDelegate
{
	private DatabaseRefreshDelegateAction delegateAction;

	public DatabaseRefreshAction()
	{
		delegateAction = new DatabaseRefreshDelegateAction();
	}

	/**
	 * The target part is ignored, so the delegate never receives the active part.
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	public void run(IAction action) {
		ResourceLocator.checkLicense();
		delegateAction.run(action);
	}

	public void selectionChanged(IAction action, ISelection selection) {
		delegateAction.selectionChanged(action, selection);
	}

}
