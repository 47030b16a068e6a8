/*
 * Supplies elements to JFace structured viewers whose input is already an array of those elements.
 */
package com.obvelin.uml.configuration;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ElementsContentProvider implements IStructuredContentProvider {

    public ElementsContentProvider() {
    }

    public Object[] getElements(Object aModel) {
        // The input is returned as is, so setInput must be given an Object[]; any other input
        // fails here with ClassCastException.
        return (Object[]) aModel;
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldObject, Object newObject) {
    }
}
