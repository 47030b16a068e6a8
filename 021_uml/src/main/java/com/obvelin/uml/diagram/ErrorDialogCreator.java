/*
 * Holds a title and a message and produces a Runnable that shows them in an error dialog on the
 * plugin shell.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.IErrorDialogCreator;

import org.eclipse.jface.dialogs.MessageDialog;

public class ErrorDialogCreator implements IErrorDialogCreator
{
	public String message;
	public String title;

	public ErrorDialogCreator(String message)
	{
		this.message = message;
		this.title = Messages.getString(1096);
	}

	public ErrorDialogCreator(String title, String message)
	{
		this.message = message;
		this.title = title;
	}

	public String getMessage()
	{
		return message;
	}

	public Runnable create()
	{
		return new Runnable()
		{

			// The fields are read when the Runnable runs, not when it is created, and
			// MessageDialog needs the SWT UI thread.
			public void run()
			{
				MessageDialog.openError(UMLPlugin.getShell(), title, message);
			}
		};
	}
}
