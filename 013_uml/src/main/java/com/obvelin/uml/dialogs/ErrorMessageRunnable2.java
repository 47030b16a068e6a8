package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Shows an error dialog. It opens a dialog on the plugin shell, so it must run on the UI thread.
 */
class ErrorMessageRunnable2 implements Runnable {
    final ClassBaseEditor owner;

    /** ErrorMessageRunnable2's message */
    private final String message;
    
    /**
     * Creates an instance of <code>ErrorMessageRunnable2</code>.
     * @param owner
     *            the owning editor
     * @param message
     *            the text inserted into the error message
     */
    ErrorMessageRunnable2(final ClassBaseEditor owner,  final String message) {
        super();
        this.owner = owner;
        this.message = message;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // Title and body come from the string table; the message fills the body's parameter.
        MessageDialog.openError(UMLPlugin.getShell(), Messages
                .getString(302), Messages.getString(
                303, message));
    }
}
