package com.obvelin.uml.database;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jface.dialogs.IDialogConstants;

/**
 * Shared field observer to enable/disable button states when any tri-state selection button group is updated.
 */
class TabDialogFieldListener implements IDialogFieldListener {
   final TabbedTriStateDialog owner;
   
   TabDialogFieldListener(TabbedTriStateDialog owner) {
      this.owner = owner;
   }
   public void dialogFieldChanged(DialogField field) {
      // Refreshes the bulk-button states first, then enables OK. OK is never disabled here.
      owner.updateButtons();
      owner.getButton(IDialogConstants.OK_ID).setEnabled(true);
   }
}
