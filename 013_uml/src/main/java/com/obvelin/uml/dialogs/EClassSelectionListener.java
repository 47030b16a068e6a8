/*
 * Keeps the selection dialog in step with its class combo: on each change it stores the new index,
 * empties the mapping list, reloads the mapping tables and then revalidates, in that order.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

/**
 * If a combo box item is selected
 *  
 */
class EClassSelectionListener implements IDialogFieldListener {
	final EClassSelectionDialog2 dialog;

	EClassSelectionListener(EClassSelectionDialog2 diag) {
		dialog = diag;
	}

	public void dialogFieldChanged(DialogField field) {
		dialog.selectedIndex = dialog.classCombo.getSelectionIndex();
		dialog.mappingList.removeAllElements();
		dialog.loadMappings();
		dialog.applyChanges();
	}
}
