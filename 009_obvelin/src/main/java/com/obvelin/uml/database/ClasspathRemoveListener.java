/*
 * Button listener that sends each selection to the container's removeSelected routine together
 * with the container's current viewer. Which elements go is left to that routine and the viewer's
 * selection; this class stores only the container.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseClasspathContainer;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Delete selected classpath.
 * 
 * 
 */
public class ClasspathRemoveListener extends SelectionAdapter {
    /**
     * Constructor
     * 
     * @param container
     *            The DatabaseClasspathContainer instance.
     */
    public ClasspathRemoveListener(DatabaseClasspathContainer container) {
        super();
        this.container = container;
    }

    /*
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
        // The viewer is resolved at click time rather than cached, just as in the other classpath
        // button listeners in this package.
        DatabaseClasspathContainer.removeSelected(container,
                DatabaseClasspathContainer.getViewer(container));
    }

    private final DatabaseClasspathContainer container;
}
