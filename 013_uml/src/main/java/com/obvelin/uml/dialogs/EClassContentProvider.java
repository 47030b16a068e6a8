/*
 * Supplies a tree viewer with the classifiers that reference a class, as returned by
 * DiagramResourceHelper.findReferencingClassifiers. That lookup is repeated on each request, and
 * the same lookup serves the top-level elements, each node's children and the hasChildren test.
 * The constructor ignores its argument, and the provider holds no state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class EClassContentProvider implements ITreeContentProvider {

    public EClassContentProvider(EClass model) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */
    public Object[] getChildren(Object parentElement) {
        // Every element passed in must be an EClass, otherwise the cast throws ClassCastException.
        return DiagramResourceHelper
                .findReferencingClassifiers((EClass) parentElement);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    public Object getParent(Object element) {
        // No parent is tracked, so the viewer cannot find a node's ancestors through this
        // provider.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    public boolean hasChildren(Object element) {
        // Runs the full lookup only to test for emptiness, so every expandable node is searched
        // once for the arrow and again when it is opened.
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
        // The input class itself is not shown; its referencing classifiers form the top level.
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
