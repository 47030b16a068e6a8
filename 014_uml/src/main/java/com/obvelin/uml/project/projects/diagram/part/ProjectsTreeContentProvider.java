/*
 * Feeds the outline tree one level deep: a Collection input, the list of Project views, yields its
 * elements as top-level items. Any other element yields the shared empty array. getParent gives
 * null for every element.
 */
package com.obvelin.uml.project.projects.diagram.part;

import com.obvelin.uml.dialogs.AbstractTreeContentProvider;

import java.util.Collection;

public class ProjectsTreeContentProvider extends AbstractTreeContentProvider {
    public final ProjectsDiagramEditor editor;
    /**
     * One shared empty array is returned for every leaf instead of a new one each call.
     */
    public Object[] emptyChildren = new Object[0];

    ProjectsTreeContentProvider(ProjectsDiagramEditor editor) {
        super();
        this.editor = editor;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */
    public Object[] getChildren(Object parentElement) {
        if (parentElement instanceof Collection) {
            return ((Collection) parentElement).toArray();
        }
        return emptyChildren;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    public Object getParent(Object element) {
        return null;
    }

}
