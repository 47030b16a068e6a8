package com.obvelin.uml.diagram;

import org.eclipse.swt.widgets.Shell;

/**
 * UML Preferred Dialog.
 */
public class Dialogs extends DontShowAgainDialog {

	/**
	 * Constructor for this class.
	 */
	public Dialogs(Shell parentShell, String dialogTitle, String message, String toggleMessage,
			boolean toggleState, String preferenceStoreTag) {
		super(parentShell, dialogTitle, message, toggleMessage, toggleState, preferenceStoreTag);
	}

	/**
	 * Opens an dialog with the given title and message.
	 */
	public static boolean openConfirm(Shell parent, String title, String message) {
		// Asks for confirmation unless the user has suppressed this dialog under the delete key.
		return openUnlessSuppressed(parent, title, message, getDeleteKey());
	}

	private static String getDeleteKey() {
		// Both the dialog and its suppression state use this key.
		return "UMLClassDiagramPreference.generalProperties.dialog.delete";
	}
}
// Dialogs
