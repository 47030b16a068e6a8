package com.obvelin.database.external;

import com.obvelin.database.ui.action.DatabaseForwardDelegateAction;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Object contribution action on SQL files that forwards everything to the delegate. Only run adds
 * a license check before delegating.
 */
public class DatabaseForwardAction implements IObjectActionDelegate
{
	private DatabaseForwardDelegateAction delegateAction;

	public DatabaseForwardAction() {
		delegateAction = new DatabaseForwardDelegateAction(this);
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
