/*
 * Static wrappers around JFace MessageDialog; the error variants that take a cause also write it
 * to PluginLog.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class MessageDialogs {
 public static void openWarning(Shell parentShell, String dialogTitle,
   String dialogMessage) {
  MessageDialog.openWarning(parentShell, dialogTitle, dialogMessage);
 }

 public static void openErrorWithLog(Shell parentShell, String dialogTitle,
   String dialogMessage, Throwable cause) {
  // The modal dialog blocks until closed, so the cause is logged only after the user dismisses it.
  MessageDialog.openError(parentShell, dialogTitle, dialogMessage);
  PluginLog.logException(cause);
 }

 public static void openError(Shell parentShell, String dialogTitle,
   String dialogMessage) {
  MessageDialog.openError(parentShell, dialogTitle, dialogMessage);
 }

 public static void openErrorFor(Shell parentShell, Throwable exception) {
  // Shows the catalog's generic title and text rather than the exception's message, and logs the
  // exception before the dialog blocks.
  String title = Messages.getMessage(421);
  String errorMessage = Messages.getMessage(940);
  PluginLog.logException(exception);
  MessageDialog.openError(parentShell, title, errorMessage);
 }

 public static void openInformation(Shell openInformation, String name,
   String message) {
  MessageDialog.openInformation(openInformation, name, message);
 }

 /**
  * Returns true only if the user presses OK.
  */
 public static boolean openConfirm(Shell parentShell, String title,
   String message) {
  return MessageDialog.openConfirm(parentShell, title, message);
 }

 /**
  * Returns true only if the user answers Yes.
  */
 public static boolean openQuestion(Shell parentShell, String title,
   String message) {
  return MessageDialog.openQuestion(parentShell, title, message);
 }

}
