/*
 * Dialog for a sequence message sent from an element to itself, built on SequenceMessageDialog.
 * The title, message and shell text come from one of two message sets, chosen by whether it was
 * opened for direct editing. The fields are created in a fixed order.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class SelfSequenceMessageDialog extends SequenceMessageDialog {

	public SelfSequenceMessageDialog(Shell shell, IProject project,
			SelfSequenceMessageEditModel model, boolean isDirectEdit) {
		super(shell, project, model, isDirectEdit);
	}

	public void updateTitleAndMessage() {
		// directEdit is inherited, taken from the isDirectEdit constructor argument.
		if (directEdit) {
			setTitle(Messages.getString(454));
			setMessage(Messages.getString(455));
			getShell().setText(Messages.getString(889));
		} else {
			setTitle(Messages.getString(572));
			setMessage(Messages.getString(573));
			getShell().setText(Messages.getString(895));
		}
	}

	public void createFields(Composite composite) {
		// Each field is added to the composite in this order.
		createMessageField(composite);
		createOperationField(composite);
		createSignatureField(composite);
		createLostFoundButton(composite);
		createSynchronizationField(composite);
	}
}
