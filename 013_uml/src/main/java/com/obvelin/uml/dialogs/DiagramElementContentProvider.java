/*
 * Supplies tree content for the diagram element selection dialog. An array of DiagramElementNode
 * is the root list, a node yields its tree children, and anything else has no children.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.TreeContentProvider;

final class DiagramElementContentProvider extends TreeContentProvider {

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang
	 * .Object)
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof DiagramElementNode[]) {
			return (Object[]) parentElement;
		}
		if (parentElement instanceof DiagramElementNode) {
			return ((DiagramElementNode) parentElement).getTreeChildren();
		}
		return new Object[0];
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang
	 * .Object)
	 */
	public Object getParent(Object element) {
		// No parent links are kept, so the viewer cannot walk upward from an element.
		return null;
	}
}
