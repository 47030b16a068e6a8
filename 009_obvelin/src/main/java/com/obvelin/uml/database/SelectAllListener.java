/*
 * On a push, selects index 0 in every listed group of the owning dialog, then refreshes the select
 * buttons, disabling this one, and enables OK.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SelectAllListener extends SelectionAdapter {
   final TabbedTriStateDialog owner;
   
   SelectAllListener(TabbedTriStateDialog owner) {
      this.owner = owner;
   }
   public void widgetSelected(SelectionEvent e) {
      owner.setAllSelection(0);
      owner.updateButtons();
      owner.getButton(IDialogConstants.OK_ID).setEnabled(true);
   }
}
