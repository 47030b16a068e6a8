/*
 * Button listener that, on each selection, asks the shared DatabaseClasspathContainer to add a
 * directory entry to its viewer. It keeps only the container passed at construction, looks the
 * viewer up again on every click, and ignores the event itself.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseClasspathContainer;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Classpath add empty entry listener.
 * 
 * 
 */
public class ClasspathAddEmptyListener extends SelectionAdapter {
    /**
     * Constructor.
     * 
     * @param container
     *            The DatabaseClasspathContainer instance.
     */
    public ClasspathAddEmptyListener(DatabaseClasspathContainer container) {
        super();
        this.container = container;
    }

    /*
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
        // An empty string is passed where a directory is expected, so the added entry carries no
        // path; addDirectory decides what entry results from it.
        DatabaseClasspathContainer.addDirectory(container,
                DatabaseClasspathContainer.getViewer(container), "");
    }

    private final DatabaseClasspathContainer container;
}
