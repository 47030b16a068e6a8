package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class FileOverwriteChecker {
	/**
	 * Confirm overwrite.
	 * 
	 * @param fileName
	 * @return true if the file may be written
	 */
	public static boolean confirmOverwrite(String fileName) {
		// A relative name is resolved against the process working directory, as java.io.File does.
		return confirmOverwrite(new File(fileName));
	}

	/**
	 * Confirm overwrite.
	 * 
	 * @param file
	 * @return true if the file may be written
	 */
	public static boolean confirmOverwrite(File file) {
		// A missing file needs no confirmation. For an existing file, only a Yes answer returns
		// true.
		if (file.exists()) {
			Shell shell = UMLPlugin.getShell();
			return MessageDialog.openQuestion(shell, Messages.getMessage(422),
					Messages.getFormattedMessage(24, file.getPath()));
		}
		return true;
	}

	/**
	 * Confirm overwrite.
	 * 
	 * @param file
	 * @return true if the file may be written
	 */
	public static boolean confirmOverwrite(IFile file) {
		if (file.exists()) {
			Shell shell = UMLPlugin.getShell();
			return MessageDialog.openQuestion(shell, Messages.getMessage(422),
					Messages.getFormattedMessage(24, file.getLocation()));
		}
		return true;
	}

	/**
     * @param file
     * @return true if writable else false
     */
    public static boolean checkWritable(File file) {
    	// A file that does not exist counts as writable. Only an existing, unwritable file gets
    	// the error and false.
    	if (file.exists() && !file.canWrite()) {
			Shell shell = UMLPlugin.getShell();
			 MessageDialog.openError(shell, Messages.getMessage(422),
						Messages.getFormattedMessage(627, file.getPath()));
			 return false;
		}
        return true;
    }
    
    /**
     * @param file
     * @return true if writable else false
     */
    public static boolean checkReadOnly(IFile file) {
    	// Returns true when the file may be written. An existing read-only file shows an error and
    	// returns false.
    	if (file.exists() && file.isReadOnly()) {
			Shell shell = UMLPlugin.getShell();
			 MessageDialog.openError(shell, Messages.getMessage(422),
						Messages.getFormattedMessage(627, file.getLocation()));
			 return false;
		}
        return true;
    }
}
