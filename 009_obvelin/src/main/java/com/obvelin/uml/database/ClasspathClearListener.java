/*
 * Button listener that calls the container's editEntry with a null entry on every selection.
 * Unlike ClasspathEntrySelectionListener, it never passes a selected ClasspathEntry, and it
 * ignores the event.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseClasspathContainer;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Classpath clear listener.
 * 
 * 
 */
public class ClasspathClearListener extends SelectionAdapter {
    /**
     * Constructor
     * 
     * @param container
     *            The DatabaseClasspathContainer instance.
     */
    public ClasspathClearListener(DatabaseClasspathContainer container) {
        super();
        this.container = container;
    }

    /*
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
        // Passing null instead of a ClasspathEntry is what separates this listener from the
        // entry-selection one; editEntry decides what a null entry means.
        DatabaseClasspathContainer.editEntry(container,
                DatabaseClasspathContainer.getViewer(container), null);
    }

    private final DatabaseClasspathContainer container;
}
