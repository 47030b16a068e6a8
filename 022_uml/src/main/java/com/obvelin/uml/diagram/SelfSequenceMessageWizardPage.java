/*
 * Sets up the message properties dialog for a self sequence message. The title, message and shell
 * text depend on whether an existing message is edited, and the dialog adds name, return,
 * stereotype, concurrent and sync fields.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class SelfSequenceMessageWizardPage extends AbstractMessagePropertiesDialog {

	public SelfSequenceMessageWizardPage(Shell parentShell, IProject project,
			SelfSequenceMessageEditModel model, boolean edit) {
		super(parentShell, project, model, edit);
	}

	@Override
	public void updateTitle() {
		if (editMode) {
			setTitle(Messages.getMessage(454));
			setMessage(Messages.getMessage(455));
			getShell().setText(Messages.getMessage(889));
		} else {
			setTitle(Messages.getMessage(572));
			setMessage(Messages.getMessage(573));
			getShell().setText(Messages.getMessage(895));
		}
	}

	@Override
	public void createFieldControls(Composite composite) {
		// The fields are created in this order, which sets their order in the dialog's composite.
		createNameField(composite);
		createReturnField(composite);
		createStereotypeField(composite);
		createConcurrentField(composite);
		createSyncField(composite);
	}
}
