/*
 * Field listener shared by the name and value fields of LiteralValueDialog. Each change calls
 * validate, which recomputes the error message and whether OK is enabled.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

/*
 * Revalidates the dialog whenever one of its fields changes.
 */

class LiteralDialogFieldListener implements IDialogFieldListener {
    final LiteralValueDialog dialog;

    LiteralDialogFieldListener(LiteralValueDialog d) {
        this.dialog = d;
    }

    public void dialogFieldChanged(DialogField field) {
        dialog.validate();
    }
}
