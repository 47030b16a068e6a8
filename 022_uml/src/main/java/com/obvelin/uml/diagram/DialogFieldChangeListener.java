/*
 * Re-validates the EnumLiteralDialog it was built with whenever any dialog field it is registered
 * on changes, by calling the dialog's static revalidate.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

public final class DialogFieldChangeListener implements IDialogFieldListener {
    public final EnumLiteralDialog adapter;

    public DialogFieldChangeListener(EnumLiteralDialog owner) {
        adapter = owner;
    }

    public void dialogFieldChanged(DialogField field) {
        EnumLiteralDialog.revalidate(adapter);
    }

}
