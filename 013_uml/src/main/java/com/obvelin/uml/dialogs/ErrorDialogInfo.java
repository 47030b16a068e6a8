/*
 * Holds a title and message for an error dialog and creates a Runnable that shows them. The
 * one-argument constructor takes its title from Messages.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.license.IErrorDialogCreator;

public class ErrorDialogInfo implements IErrorDialogCreator
{
  protected String message;
  protected String title;

  public ErrorDialogInfo(String theMessage)
  {
    message = theMessage;
    title = Messages.getString(1096);
  }

  public ErrorDialogInfo(String theTitle, String theMessage)
  {
    message = theMessage;
    title = theTitle;
  }

  public String getMessage()
  {
    return message;
  }

  public Runnable create()
  {
    return new ErrorDialogRunnable(this);
  }
}
