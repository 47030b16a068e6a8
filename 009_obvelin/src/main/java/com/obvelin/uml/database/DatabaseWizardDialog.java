/*
 * Wizard dialog that adds one extra button to the button bar, ahead of the standard buttons;
 * pressing it asks the database wizard given to the constructor to release its page, through
 * ExtraButtonListener.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.DatabaseWizard;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class DatabaseWizardDialog extends WizardDialog {
	/**
	 * Kept apart from newWizard, the wizard the dialog shows; ExtraButtonListener reads this field
	 * directly.
	 */
	final DatabaseWizard wizard;

	public DatabaseWizardDialog(DatabaseWizard wizard, Shell shell,
					IWizard newWizard) {
		super(shell, newWizard);
		this.wizard = wizard;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.wizard.WizardDialog#createButtonsForButtonBar(org.
	 * eclipse.swt .widgets.Composite)
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		Button releasePageButton = createButton(
						parent,
						IDialogConstants.DETAILS_ID,
						Messages2
							.getString(439),
						false);
		releasePageButton
			.addSelectionListener(new ExtraButtonListener(this));
		// Calling super last puts the standard buttons after the extra one.
		super.createButtonsForButtonBar(parent);
	}
}
