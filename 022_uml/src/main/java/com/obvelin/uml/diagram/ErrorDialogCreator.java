/*
 * Stores an error title and message and returns a Runnable that opens them in a JFace error dialog
 * on the plugin shell.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.IErrorDialogCreator;

import org.eclipse.jface.dialogs.MessageDialog;

public class ErrorDialogCreator implements IErrorDialogCreator{
	public String message;
	public String title;
	public ErrorDialogCreator(String title, String message){
		this.message = message;
		this.title = title;
	}
	public ErrorDialogCreator(String message){
		this.message = message;
		title=Messages.getMessage(1096);
	}
	/**
	 * @return Returns the message.
	 */
	public String getMessage() {
		return message;
	}
	
	public Runnable create() {
		// The runnable reads the title and message fields when it runs, so changes made after
		// create still show.
		return new Runnable(){
			public void run() {
				MessageDialog.openError(UMLPlugin.getShell(), title, message);
			}
		};
	}
}
