/*
 * Sends events from a dialog field and a list to an EnumWizardPage: field changes go to
 * onNameChanged, and custom buttons and double-clicks go to onListAction, while selection changes
 * toggle one list button here.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;

class ListDialogFieldAdapter implements IDialogFieldListener, IListAdapter {
    final EnumWizardPage target;

    ListDialogFieldAdapter(EnumWizardPage wizardPage) {
        target = wizardPage;
    }

    public void dialogFieldChanged(DialogField field) {
        target.onNameChanged(field);
    }

    public void customButtonPressed(ListDialogField listField, int i) {
        target.onListAction(listField, i);
    }

    public void selectionChanged(ListDialogField listField) {
        // Button index 1 is enabled only while at least one element is selected, so it can't be
        // pressed on an empty selection.
        listField.enableButton(1, !listField.getSelectedElements().isEmpty());
    }

    public void doubleClicked(ListDialogField listField) {
        // A double-click counts as a press of button index 1, the same button that
        // selectionChanged ties to a non-empty selection.
        target.onListAction(listField, 1);
    }
}
