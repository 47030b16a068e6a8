/*
 * Specializes SequenceMessageDialog for self messages. It passes its constructor arguments
 * straight to the superclass, chooses title, message and shell texts by the inherited creating
 * flag, and builds its own fixed set of fields.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class SelfSequenceMessageDialog extends SequenceMessageDialog {
	/**
	 * Constructor
	 */
	public SelfSequenceMessageDialog(Shell parent, IProject project, SelfSequenceMessageEditModel editModel,
			boolean creating) {
		super(parent, project, editModel, creating);
	}

	protected void updateTitle() {
		if (creating) {
			// When creating, the creation texts are used; otherwise the edit texts.
			setTitle(Messages.getString(454));
			setMessage(Messages.getString(455));
			getShell().setText(Messages.getString(889));
		} else {
			setTitle(Messages.getString(572));
			setMessage(Messages.getString(573));
			getShell().setText(Messages.getString(895));
		}
	}

	protected void createContents(Composite composite) {
		createNameField(composite);
		createOperationField(composite);
		createCommentField(composite);
		createCreateField(composite);
		createSynchronizationField(composite);
	}
}
