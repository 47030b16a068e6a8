package com.obvelin.database.ui;

import org.eclipse.core.resources.IContainer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ResourceListSelectionDialog;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;
import org.eclipse.ui.internal.views.navigator.ResourceNavigatorMessages;

/**
 * Resource selection dialog that lets the user toggle derived resources and
 * remembers that setting in the dialog settings.
 */
public class GotoResourceDialog extends ResourceListSelectionDialog {

	/**
	 * Create an instance of this class.
	 */
	public GotoResourceDialog(Shell parentShell, IContainer container, int style) {
		super(parentShell, container, style);

		setTitle(ResourceNavigatorMessages.Goto_title);
		setAllowUserToToggleDerived(true);
		// Reads the key that okPressed writes; a missing key reads as false, so derived resources
		// start hidden.
		setShowDerived(IDEWorkbenchPlugin.getDefault().getDialogSettings().getBoolean("ResourceListSelectionDialog.showDerived"));
	}

	/**
	 * Save the derived setting to restore the next time the dialog is opened.
	 */
	protected void okPressed() {
		// Saved only on OK, so toggling and then cancelling keeps the old setting. It is saved
		// before the dialog closes.
		IDEWorkbenchPlugin.getDefault().getDialogSettings().put("ResourceListSelectionDialog.showDerived", getShowDerived());
		super.okPressed();
	}
}
