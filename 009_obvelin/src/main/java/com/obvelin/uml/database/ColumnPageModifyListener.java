/*
 * Text listener that, on each text change, forwards a new SWT Event to the column page's page
 * field when that field is an SWT Listener. If the field is null or not a Listener, the change is
 * ignored.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseColumnPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Column page text modification listener.
 * 
 * 
 */
public class ColumnPageModifyListener implements ModifyListener {
    /**
     * Constructor
     * 
     * @param page
     *            The DatabaseColumnPage instance.
     */
    public ColumnPageModifyListener(DatabaseColumnPage page) {
        this.page = page;
    }

    /*
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent e) {
        // The Event sent is empty: nothing from the ModifyEvent, such as its widget or data, is
        // copied into it.
        if(page.page != null && page.page instanceof Listener)
            ((Listener)page.page).handleEvent(new Event());
    }

    private final DatabaseColumnPage page;
}
