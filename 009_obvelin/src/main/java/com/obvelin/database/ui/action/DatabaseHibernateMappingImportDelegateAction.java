package com.obvelin.database.ui.action;

import com.obvelin.database.external.DatabaseHibernateMappingImportAction;
import com.obvelin.database.external.DatabaseHibernateMappingImportWizard;

import org.eclipse.ui.IWorkbenchWizard;

/**
 * This class is the delegate action for importing the selected hibernate mapping files: the import
 * wizard opens without its file page and takes the mappings from the selection.
 */
public class DatabaseHibernateMappingImportDelegateAction extends SelectionWizardDelegateAction {

	public DatabaseHibernateMappingImportDelegateAction(DatabaseHibernateMappingImportAction delegate) {
		// Do nothing.
	}

	protected IWorkbenchWizard createWizard() {
		return new DatabaseHibernateMappingImportWizard(true);
	}
}
