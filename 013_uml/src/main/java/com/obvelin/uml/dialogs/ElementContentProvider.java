/*
 * Supplies a JFace structured viewer with the elements of a Collection input, as an array in the
 * collection's iteration order.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider for collection inputs.
 * 
 */
class ElementContentProvider implements IStructuredContentProvider {
    
	final AbstractDiagramEditor editor;

	ElementContentProvider(AbstractDiagramEditor editor) {
		this.editor = editor;
	}

	/*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    public void dispose() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
     *      java.lang.Object, java.lang.Object)
     */
    public void inputChanged(Viewer viewer, Object old, Object input) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    public Object[] getElements(Object input) {
        // An input that is not a Collection throws ClassCastException and a null input throws
        // NullPointerException; an empty collection gives an empty array.
        return ((Collection) input).toArray();
    }
}
