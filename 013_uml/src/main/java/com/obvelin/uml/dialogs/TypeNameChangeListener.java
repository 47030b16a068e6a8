/*
 * Listener on each of NewEClassWizardPage's three fields. Any change recomputes nameStatus first,
 * then refreshes the page through onNameChanged, which reads that status.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class TypeNameChangeListener implements IDialogFieldListener {

        final NewEClassWizardPage page;

        TypeNameChangeListener(NewEClassWizardPage page) {
                this.page = page;
        }

        public void dialogFieldChanged(DialogField field) {
                page.nameStatus = page.validateName();
                page.onNameChanged(NewEClassWizardPage.TYPENAME_KEY);
        }
}
