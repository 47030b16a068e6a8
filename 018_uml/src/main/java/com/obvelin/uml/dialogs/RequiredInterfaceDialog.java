/*
 * Edits a required interface relationship, passing the shell, edit model and read-only flag
 * straight to the dependency dialog.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;

import org.eclipse.swt.widgets.Shell;

/**
 * Dialog used for editing a required interface relationship.
 */
public class RequiredInterfaceDialog extends DependencyDialog {

	public RequiredInterfaceDialog(Shell shell,
			RequiredInterfaceEditModel editModel, boolean readonly) {
		super(shell, editModel, readonly);
	}

	/* (non-Javadoc)
	 * @see DependencyDialog#createDataHolder()
	 */
	@Override
	protected ModelDataHolder createDataHolder() {
		// No model data holder is built for this dialog; the result is null whatever the edit
		// model holds.
		return null;
	}
}
