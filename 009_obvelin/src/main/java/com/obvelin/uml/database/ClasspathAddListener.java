/*
 * Button listener that sends each selection to the container's static addJars routine, together
 * with the container and its current viewer. It keeps no state beyond the container reference and
 * ignores the event.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseClasspathContainer;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Classpath add listener.
 * 
 * 
 */
public class ClasspathAddListener extends SelectionAdapter {
    /**
     * Constructor.
     * 
     * @param container
     *            The DatabaseClasspathContainer instance.
     */
    public ClasspathAddListener(DatabaseClasspathContainer container) {
        super();
        this.container = container;
    }

    /*
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
        // The viewer is fetched through the container's static accessor at click time rather than
        // stored, so the call always uses the viewer the container holds at that moment.
        DatabaseClasspathContainer.addJars(container, DatabaseClasspathContainer
                .getViewer(container));
    }

    private final DatabaseClasspathContainer container;
}
