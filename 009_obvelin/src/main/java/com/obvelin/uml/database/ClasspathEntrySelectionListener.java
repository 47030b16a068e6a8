/*
 * Selection listener that finds the first ClasspathEntry in the container viewer's current
 * structured selection and hands it to the container's editEntry. Elements of other types are
 * skipped, and any entries after the first are ignored, so a multi-selection edits only one entry.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabaseClasspathContainer;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Classpath entry selection listener.
 * 
 * 
 */
public class ClasspathEntrySelectionListener extends SelectionAdapter {
    /**
     * Constructor
     * 
     * @param container
     *            The DatabaseClasspathContainer instance.
     */
    public ClasspathEntrySelectionListener(DatabaseClasspathContainer container) {
        super();
        this.container = container;
    }

    /*
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
        // The cast assumes the viewer returns a structured selection; any other selection type
        // would throw ClassCastException here.
        IStructuredSelection selection = (IStructuredSelection) DatabaseClasspathContainer
                .getViewer(container).getSelection();
        for (Iterator it = selection.iterator(); it.hasNext();) {
            Object element = it.next();
            if (!(element instanceof ClasspathEntry)) {
                // An element that is not a ClasspathEntry is skipped rather than ending the
                // search.
                continue;
            }
            DatabaseClasspathContainer.editEntry(container,
                    DatabaseClasspathContainer.getViewer(container),
                    (ClasspathEntry) element);
            // Stops after the first match: with [x, entryA, entryB] selected, where x is not an
            // entry, only entryA is edited; if no element is an entry, editEntry is never called.
            break;
        }
    }

    private final DatabaseClasspathContainer container;
}
