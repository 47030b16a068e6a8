/*
 * Object contribution action that forwards active-part and selection changes to a
 * DatabaseTorqueMappingImportDelegateAction built with this action. On run it calls
 * ResourceLocator.checkLicense before asking the delegate to import the mapping.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.action.DatabaseTorqueMappingImportDelegateAction;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This action allows to import Torque Mapping files.
 */
public class DatabaseTorqueMappingImportAction implements IObjectActionDelegate {

	private DatabaseTorqueMappingImportDelegateAction mappingImportDelegateAction = new DatabaseTorqueMappingImportDelegateAction(
			this);

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		mappingImportDelegateAction.setPart(action, targetPart);
	}

	public void run(IAction action) {
		// If this check throws, importMapping is never reached.
		ResourceLocator.checkLicense();
		mappingImportDelegateAction.importMapping(action);
	}

	public void selectionChanged(IAction action, ISelection selection) {
		mappingImportDelegateAction.setSelection(action, selection);
	}
}
