/*
 * Menu action, always enabled, that opens the table wizard for the schema given by setSchema.
 */
package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.wizard.DatabaseTableWizard;
import com.obvelin.uml.database.Messages4;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

public class DatabaseTableAction extends SelectionListenerAction {
	private DatabaseSchema schema;

	public DatabaseTableAction() {
		super(Messages4.getString(1946));
	}

	/**
	 * The icon is set here rather than in the constructor, so the action has no image until a
	 * schema is assigned.
	 */
	public void setSchema(DatabaseSchema schema) {
		this.schema = schema;
		setImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(
				Messages4.getString(81)));
	}

	/**
	 * A new WizardDialog is created for the wizard in the active workbench window's shell.
	 */
	public void run() {
		DatabaseTableWizard wizard = new DatabaseTableWizard();
		// The wizard is initialized with the current selection before the schema is handed over. A
		// schema that was never set reaches the wizard as null.
		wizard.init(PlatformUI.getWorkbench(), getStructuredSelection());
		wizard.setSchema(schema);
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getShell(), wizard);
		dialog.create();
		dialog.open();
	}

	@Override
	public boolean updateSelection(IStructuredSelection selection) {
		return true;
	}
}
