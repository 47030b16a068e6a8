/*
 * Shows a question dialog with caller-supplied button labels and writes the chosen answer into the
 * first slot of a caller-owned array, so a caller that runs it synchronously can read the answer
 * afterwards.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.view.DatabaseExplorerDropAdapter;

import org.eclipse.jface.dialogs.MessageDialog;

public class ConfirmOverwriteRunnable implements Runnable {
    final DatabaseExplorerDropAdapter adapter;
    private final String message;
    private final String[] buttonLabels;
    private final String[] result;

    public ConfirmOverwriteRunnable(DatabaseExplorerDropAdapter databaseExplorerDropAdapter, String str, String[] strArr, String[] strArr2) {
        this.adapter = databaseExplorerDropAdapter;
        this.message = str;
        this.buttonLabels = strArr;
        this.result = strArr2;
    }

    public void run() {
        // Button 0 is the default; the labels must come in the order YES, ALL, NO, CANCEL, because
        // the pressed index is looked up in that four-entry table below.
        MessageDialog messageDialog = new MessageDialog(DatabaseExplorerDropAdapter.viewerShellOf(this.adapter), Messages2.getString(1960), null, this.message, MessageDialog.QUESTION, this.buttonLabels, 0);
        messageDialog.open();
        int returnCode = messageDialog.getReturnCode();
        // Map the pressed button index to its answer; a closed dialog counts as cancel
        String[] strArr = {"YES", "ALL", "NO", "CANCEL"};
        this.result[0] = returnCode < 0 ? "CANCEL" : strArr[returnCode];
    }
}
