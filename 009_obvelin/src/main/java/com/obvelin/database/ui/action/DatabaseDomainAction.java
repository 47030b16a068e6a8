/*
 * Opens the domain wizard for a database schema in a modal dialog over the active workbench
 * window. setSchema must be called before run: it supplies the schema and also sets the action's
 * icon. run builds a new wizard, initialises it with the workbench and the current structured
 * selection, hands it the schema, and then creates and opens the dialog. The action stays enabled
 * whatever is selected.
 */
package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.wizard.DatabaseDomainWizard;
import com.obvelin.uml.database.Messages2;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * This class is used to process database domain.
 */
public class DatabaseDomainAction extends SelectionListenerAction {

	private DatabaseSchema schema;

	public DatabaseDomainAction() {
		super(Messages2.getString(2017));
	}

	public void setSchema(DatabaseSchema schema) {
		this.schema = schema;
		setImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(Messages2.getString(2006)));
	}

	@Override
	public void run() {
		DatabaseDomainWizard databaseDomainWizard = new DatabaseDomainWizard();
		databaseDomainWizard.init(PlatformUI.getWorkbench(), getStructuredSelection());
		// A fresh wizard is built on every run, so nothing carries over between invocations; the
		// schema is set after init.
		databaseDomainWizard.setSchema(schema);
		WizardDialog databaseDomainWizardDialog = new WizardDialog(PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getShell(), databaseDomainWizard);
		// create builds the dialog's controls before open shows it and blocks until it closes.
		databaseDomainWizardDialog.create();
		databaseDomainWizardDialog.open();
	}

	/*
	 * @see org.eclipse.ui.actions.SelectionListenerAction#updateSelection(org.eclipse.jface.viewers.IStructuredSelection)
	 */
	@Override
	public boolean updateSelection(IStructuredSelection selection) {
		// Returning true for every selection, empty included, keeps the action enabled regardless
		// of what is selected.
		return true;
	}

}
