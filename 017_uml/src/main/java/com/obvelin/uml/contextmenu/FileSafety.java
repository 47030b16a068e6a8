/*
 * Static checks to run before writing a file, each using a dialog on the active shell with its
 * title and text taken from the message table. Overwrite confirmation returns true for a missing
 * file and otherwise returns the user's yes or no answer. Writability checks return true for a
 * missing or writable file; otherwise they show an error and return false.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.diagram.Messages;

import com.obvelin.uml.UMLPlugin;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;

public class FileSafety {

	/**
	 * Wraps the path in a File, so a relative path resolves against the process's working
	 * directory.
	 */
	public static boolean confirmOverwrite(String path) {
		return confirmOverwrite(new File(path));
	}

	public static boolean confirmOverwrite(File file) {
		if (file.exists())
			return MessageDialog.openQuestion(UMLPlugin.getActiveShell(), Messages.getString(422), Messages.format(24, file.getPath()));
		else
			return true;
	}

	public static boolean confirmOverwrite(IFile file) {
		if (file.exists())
			return MessageDialog.openQuestion(UMLPlugin.getActiveShell(),Messages.getString(422), Messages.format(24, file.getLocation()));
		else
			return true;
	}

	/**True if writable (or doesn't exist), False if locked (or readonly) */
	public static boolean checkWritable(File file) {
		if (!file.exists() || file.canWrite())
			return true;
		else {
			MessageDialog.openError(UMLPlugin.getActiveShell(), Messages.getString(422), Messages.format(627, file.getPath()));
			return false;
		}
	}

	/**True if writable (or doesn't exist), False if locked (or readonly) */
	public static boolean checkWritable(IFile file) {
		// Workspace files are judged by the resource's read-only flag rather than by the file
		// system's canWrite.
		if (!file.exists() || !file.isReadOnly())
			return true;
		else {
			MessageDialog.openError(UMLPlugin.getActiveShell(), Messages.getString(422), Messages.format(627, file.getLocation()));
			return false;
		}
	}

}
