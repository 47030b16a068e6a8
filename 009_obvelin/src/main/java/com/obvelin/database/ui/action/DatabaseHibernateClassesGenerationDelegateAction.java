package com.obvelin.database.ui.action;

import com.obvelin.database.external.DatabaseClassesHibernateWizard;
import com.obvelin.database.external.DatabaseHibernateClassesGenerationAction;

import org.eclipse.ui.IWorkbenchWizard;

/**
 * This class is the delegate action for the classes of a Hibernate configuration or of mapping
 * files: the wizard opens on the selected files.
 */
public class DatabaseHibernateClassesGenerationDelegateAction extends SelectionWizardDelegateAction {

	public DatabaseHibernateClassesGenerationDelegateAction(DatabaseHibernateClassesGenerationAction delegate) {
		// Do nothing.
	}

	protected IWorkbenchWizard createWizard() {
		return new DatabaseClassesHibernateWizard();
	}
}
