/*
 * Asks for confirmation of a delete through PreferenceToggleDialog.openUnlessSuppressed under one
 * fixed preference key, returning true without showing any dialog unless that key is stored as
 * true.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.widgets.Shell;

public class DeleteConfirmDialog extends PreferenceToggleDialog {

	protected DeleteConfirmDialog(Shell parentShell, String title,
			String message, String checkboxLabel, boolean checkedByDefault,
			String preferenceKey) {
		super(parentShell, title, message, checkboxLabel, checkedByDefault,
				preferenceKey);
	}

	public static boolean openDeleteConfirm(Shell shell, String title,
			String message) {
		return openUnlessSuppressed(shell, title, message,
				getDeletePreferenceKey());
	}

	private static String getDeletePreferenceKey() {
		return "UMLClassDiagramPreference.generalProperties.dialog.delete"; //$NON-NLS-1$
	}

}
