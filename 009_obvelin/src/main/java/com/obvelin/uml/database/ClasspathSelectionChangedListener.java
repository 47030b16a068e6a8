/*
 * Viewer listener that refreshes the container's buttons whenever the classpath selection changes,
 * but only while the container reports itself modifiable. It passes the new structured selection
 * and the container's content provider to performUpdateButtons.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseClasspathContainer;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * DatabaseClasspathContainer's classpaths selection changed listener.
 * 
 * 
 */
public class ClasspathSelectionChangedListener implements
        ISelectionChangedListener {
    /**
     * Constructor
     * 
     * @param container
     *            The DatabaseClasspathContainer instance.
     */
    public ClasspathSelectionChangedListener(
            DatabaseClasspathContainer container) {
        this.container = container;
    }

    /*
     * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event) {
        // When isModifiable is false, this listener leaves the buttons untouched. The cast assumes
        // the event carries an IStructuredSelection, and the final false is an argument whose
        // meaning lies in performUpdateButtons.
        if (DatabaseClasspathContainer.isModifiable(container))
            DatabaseClasspathContainer.performUpdateButtons(container,
                    (IStructuredSelection) event.getSelection(),
                    DatabaseClasspathContainer.getContentProvider(container),
                    false);
    }

    private final DatabaseClasspathContainer container;
}
