/*
 * Adapts the workbench object-action callbacks to a DatabaseReverseDelegateAction. Each of the
 * three callbacks passes its arguments unchanged to the one delegate held in a field, and run
 * calls ResourceLocator.checkLicense before it delegates.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.action.DatabaseReverseDelegateAction;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This action class is used for reversing a database.
 * 
 * @see org.eclipse.ui.IObjectActionDelegate
 */
public class DatabaseReverseAction implements IObjectActionDelegate {

	private DatabaseReverseDelegateAction reverseDelegateAction = new DatabaseReverseDelegateAction();

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		reverseDelegateAction.setActivePart(action, targetPart);
	}

	public void run(IAction action) {
		// If this check throws, the delegate's run is never reached, so no reverse work starts.
		ResourceLocator.checkLicense();
		reverseDelegateAction.run(action);
	}

	public void selectionChanged(IAction action, ISelection selection) {
		reverseDelegateAction.selectionChanged(action, selection);
	}

}
