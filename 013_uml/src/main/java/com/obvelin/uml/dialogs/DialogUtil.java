package com.obvelin.uml.dialogs;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Static wrappers around MessageDialog; every method must be called on the UI thread with a usable
 * parent shell.
 */
public class  DialogUtil  
{
  /**
   * Pop warning message dialog.
   * 
   * @param shell the parent shell
   * @param action
   * @param text
   */
  public static void showWarning(Shell shell, String action, String text)
  {
     MessageDialog.openWarning(shell, action, text);
  }
  /**
   * Pop error message dialog and log the cause.
   * 
   * @param shell the parent shell
   * @param action
   * @param text
   * @param e
   */
  public static void showErrorWithCause(Shell shell, String action, String text, Throwable e)
  {
     // The dialog is modal, so the exception is logged only after the user closes it.
     MessageDialog.openError(shell, action, text);
     Log.logException(e);
  }
  /**
   * Pop error message dialog.
   * 
   * @param shell the parent shell
   * @param action
   * @param text
   */
  public static void showError(Shell shell, String action, String text)
  {
     MessageDialog.openError(shell, action, text);
  }

  /**
   * Pop error message dialog and log the exception.
   * 
   * @param shell the parent shell
   * @param e
   */
  public static void showException(Shell shell, Throwable e)
  {
    // A generic title and message are shown; the exception details go only to the log.
    String title = Messages.getString(421);
    String message = Messages.getString(940);
    // Logged before the dialog opens, so the entry exists while the user reads the message.
    Log.logException(e);
    MessageDialog.openError(shell, title, message);
  }

  /**
   * Pop the informational message dialog.
   * @param shell
   * @param caption
   * @param text
   */
  public static void showInformation(Shell shell, String caption, String text)
  {
	MessageDialog.openInformation(shell, caption, text);
  }
  /**
   * Pop the confirm dialog.
   * @param shell
   * @param caption
   * @param text
   */
  public static boolean confirm(Shell shell, String caption, String text)
  {
	// Returns true only when the user confirms.
	return MessageDialog.openConfirm(shell, caption, text);
  }
  /**
   * Pop the message dialog for question.
   * @param shell
   * @param caption
   * @param text
   */
  public static boolean askQuestion(Shell shell, String caption, String text)
  {
	// Returns true when the user answers yes.
	return MessageDialog.openQuestion(shell, caption, text);
  }
}
