/*
 * Button listener that asks the container to move the viewer's selected elements by an offset of
 * +1 on each selection. It keeps only the container reference, looks the viewer up at click time,
 * and ignores the event details.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseClasspathContainer;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Move down selected classpath.
 * 
 * 
 */
public class ClasspathMoveDownListener extends SelectionAdapter {
    /**
     * Contructor
     * 
     * @param container
     *            The DatabaseClasspathContainer instance.
     */
    public ClasspathMoveDownListener(DatabaseClasspathContainer container) {
        super();
        this.container = container;
    }

    /*
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
        // The offset 1 is the only difference from ClasspathMoveUpListener, which passes -1
        // through this same moveElements call.
        DatabaseClasspathContainer.moveElements(container, 1,
                DatabaseClasspathContainer.getViewer(container));
    }

    private final DatabaseClasspathContainer container;
}
