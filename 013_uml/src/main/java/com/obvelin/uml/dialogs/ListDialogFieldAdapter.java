package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;

/**
 * Forwards list and field events to the enum wizard page, which owns the actual handling.
 */
class ListDialogFieldAdapter implements IDialogFieldListener, IListAdapter {
    final EnumWizardPage target;

    ListDialogFieldAdapter(EnumWizardPage wizardPage) {
        target = wizardPage;
    }

    public void dialogFieldChanged(DialogField dialogfield) {
        target.onNameChanged(dialogfield);
    }

    public void customButtonPressed(ListDialogField listdialogfield, int i) {
        target.onListAction(listdialogfield, i);
    }

    public void selectionChanged(ListDialogField listdialogfield) {
        // Button 1 acts on the selection, so it is enabled only while at least one element is
        // selected.
        listdialogfield.enableButton(1, !listdialogfield.getSelectedElements().isEmpty());
    }

    public void doubleClicked(ListDialogField listdialogfield) {
        // A double-click runs the same action as pressing button 1.
        target.onListAction(listdialogfield, 1);
    }
}
