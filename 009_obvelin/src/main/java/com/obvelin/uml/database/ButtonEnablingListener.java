/*
 * Enables the owning dialog's OK button whenever any observed field changes, undoing the disabled
 * state that TriStateCommandDialog.createButtonBar gives the OK button.
 */
package com.obvelin.uml.database;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jface.dialogs.IDialogConstants;

class ButtonEnablingListener implements IDialogFieldListener {
   final TriStateCommandDialog owner;
   
   ButtonEnablingListener(TriStateCommandDialog owner) {
      this.owner = owner;
   }
   public void dialogFieldChanged(DialogField field) {
      owner.getButton(IDialogConstants.OK_ID).setEnabled(true);
   }
}
