/*
 * Gives the tree viewer its structure: a Node's children come from its child list and its parent
 * from the node, while an Object[] is treated as the list of its own members. getElements
 * delegates to getChildren, so the viewer's input may be either an array of top-level items or a
 * single node.
 */
package com.obvelin.uml.explorer;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.obvelin.tools.modeling.explorer.Node;

class ModelTreeContentProvider implements ITreeContentProvider {

	final AbstractModelNavigator view;

	ModelTreeContentProvider(AbstractModelNavigator view) {
		this.view = view;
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
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object element) {
		if (element instanceof Node) {
			Node node = (Node) element;
			return node.getChildren().toArray();
		}
		// An array is returned itself, not copied, so its members become the items under it.
		if (element instanceof Object[]) {
			return (Object[]) element;
		}
		// Any other element has no children, and the static empty array is returned instead of a
		// new one.
		return AbstractModelNavigator.EMPTY_OBJECTS;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object parent) {
		return getChildren(parent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		if (element instanceof Node) {
			Node node = (Node) element;
			return node.getParent();
		}
		// Elements that are not nodes report no parent.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		if (element instanceof Node) {
			Node node = (Node) element;
			return !node.getChildren().isEmpty();
		} else {
			// For elements that are not nodes this reuses getChildren, so an array can be expanded
			// only when it is not empty.
			Object[] children = getChildren(element);
			if (children.length > 0) {
				return true;
			}
		}
		return false;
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
