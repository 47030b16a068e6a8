/*
 * Passes its constructor arguments straight to ConfirmDialog and adds a static entry point bound
 * to one fixed message key for deletions.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.widgets.Shell;

/** 
 * Confirmation dialog shown before deleting diagram elements.
 */
public class DeleteConfirmDialog extends ConfirmDialog {

	public DeleteConfirmDialog(Shell parentShell, String dialogTitle, String title, String key,
			boolean additionalOptionsApply, String additionalOptionsTitle) {
		super(parentShell, dialogTitle, title, key, additionalOptionsApply, additionalOptionsTitle);
	}

	/**
	 * Returns the boolean from the inherited openUnlessSuppressed, always with the delete key, so
	 * every delete confirmation shares that key.
	 */
	public static boolean confirmDelete(Shell parentShell, String dialogTitle, String title) {
		return openUnlessSuppressed(parentShell, dialogTitle, title, deleteMessageKey());
	}
	
	private static String deleteMessageKey() {
		return "UMLClassDiagramPreference.generalProperties.dialog.delete";
	}
}
