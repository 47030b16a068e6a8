/*
 * Button listener that asks the container to move the viewer's selected elements by an offset of
 * -1 on each selection. It keeps only the container reference, looks the viewer up at click time,
 * and ignores the event details.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseClasspathContainer;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Move up selected classpath.
 * 
 * 
 */
public class ClasspathMoveUpListener extends SelectionAdapter {
    /**
     * Constructor
     * 
     * @param container
     *            The DatabaseClasspathContainer instance.
     */
    public ClasspathMoveUpListener(DatabaseClasspathContainer container) {
        super();
        this.container = container;
    }

    /*
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
        // This mirrors the move-down listener: the same moveElements call, with offset -1 instead
        // of 1.
        DatabaseClasspathContainer.moveElements(container, -1,
                DatabaseClasspathContainer.getViewer(container));
    }

    private final DatabaseClasspathContainer container;
}
