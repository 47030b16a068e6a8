/*
 * Reacts to each change of the profile file field. The status label shows whether a file exists at
 * that path, and page completion is recomputed through validatePage.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class ProfileFileNameListener implements IDialogFieldListener {
	final NewProfileDiagramWizard page;

	ProfileFileNameListener(NewProfileDiagramWizard page) {
		this.page = page;
	}
	public void dialogFieldChanged(DialogField field) {
		IFile file= WorkspaceFileLocator.locate(page.fileNameField.getText());
		if(file.exists()) {
		  page.messageLabel.setText(Messages.getString(1293));
		} else {
		  page.messageLabel.setText(Messages.getString(1294));
		}
		page.setPageComplete(page.validatePage());
	}
}
