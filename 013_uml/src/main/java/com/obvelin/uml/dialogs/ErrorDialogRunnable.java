/*
 * Opens an error dialog over the plugin's active shell, reading the title and message from the
 * info object when it runs.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.dialogs.MessageDialog;

class ErrorDialogRunnable implements Runnable
{
  final ErrorDialogInfo dialogInfo;
  ErrorDialogRunnable(ErrorDialogInfo dialogInfo) {
    this.dialogInfo = dialogInfo;
  }
  public void run()
  {
    MessageDialog.openError(UMLPlugin.getActiveShell(), dialogInfo.title, dialogInfo.message);
  }
}
