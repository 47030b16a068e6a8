/*
 * Menu action that copies the console's current text selection to the clipboard through its text
 * widget; it does nothing while the console's viewer or that widget is null.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.view.DatabaseConsoleDelegateView;

import org.eclipse.jface.action.Action;

public class ConsoleCopyAction extends Action {
    final DatabaseConsoleDelegateView view;

    public ConsoleCopyAction(DatabaseConsoleDelegateView databaseConsoleDelegateView) {
        this.view = databaseConsoleDelegateView;
    }

    public void run() {
        if (DatabaseConsoleDelegateView.getTextViewer(this.view) != null && DatabaseConsoleDelegateView.getTextViewer(this.view).getTextWidget() != null)
            DatabaseConsoleDelegateView.getTextViewer(this.view).getTextWidget().copy();
    }
}
