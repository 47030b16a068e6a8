/*
 * Revalidates its StatementDialog on every change to any field it is attached to, which are the
 * type combo and the name field.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class StatementValidateListener implements IDialogFieldListener {
    final StatementDialog owner;

    StatementValidateListener(StatementDialog owner) {
        this.owner = owner;
    }

    public void dialogFieldChanged(DialogField field) {
        owner.validateInput();
    }
}
