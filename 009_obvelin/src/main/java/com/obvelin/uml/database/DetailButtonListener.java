/*
 * Button listener that opens a DetailDialog over the exception dialog's shell, with a title from
 * Messages4 and the dialog's details as text. Null details are shown as an empty string.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.DetailDialog;
import com.obvelin.database.ui.DetailedMessageDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Display details listener.
 * 
 * 
 */
public class DetailButtonListener extends SelectionAdapter {
    /**
     * Constructor
     * 
     * @param dialog
     *            The exception dialog.
     */
    public DetailButtonListener(DetailedMessageDialog dialog) {
        super();
        this.dialog = dialog;
    }

    /*
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
        // getDetails is called twice, once for the null test and once for the value, and the new
        // dialog is opened at once.
        new DetailDialog(dialog.getShell(), Messages4
                .getString(1228),
                DetailedMessageDialog.getDetails(dialog) != null ? DetailedMessageDialog
                        .getDetails(dialog)
                        : "").open();
    }

    private final DetailedMessageDialog dialog;
}
