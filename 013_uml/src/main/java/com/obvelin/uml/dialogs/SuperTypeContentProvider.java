/*
 * Feeds a tree viewer with the direct supertypes of each class, so expanding a node walks the
 * inheritance chain upward one level at a time. The provider keeps no state, and its constructor
 * ignores its argument. The top-level elements, each node's children and the hasChildren test all
 * come from the same getESuperTypes call.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class SuperTypeContentProvider implements ITreeContentProvider {

    public SuperTypeContentProvider(EClass model) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */
    public Object[] getChildren(Object parentElement) {
        // Only direct supertypes are returned, as an array copied at the time of the call. The
        // element must be an EClass, otherwise the cast throws.
        return ((EClass) parentElement).getESuperTypes().toArray();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    public Object getParent(Object element) {
        // No parent is tracked, so the viewer cannot find a node's subclass through this provider.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    public boolean hasChildren(Object element) {
        // A class with no supertypes is shown without an expand arrow.
        if (getChildren(element).length > 0) {
            return true;
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    public Object[] getElements(Object inputElement) {
        // The input class itself is not a row; its direct supertypes form the top level.
        return getChildren(inputElement);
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
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

    }

}
