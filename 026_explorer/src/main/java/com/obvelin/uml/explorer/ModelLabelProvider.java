/*
 * Supplies the tree viewer's label for each element: a Node gets its image and name from its
 * agent, and any other element gets no image and empty text. Registering or removing listeners and
 * disposing do nothing, so the provider never tells the viewer of label changes by itself.
 */
package com.obvelin.uml.explorer;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.obvelin.tools.modeling.explorer.Node;

class ModelLabelProvider implements ILabelProvider {

	final AbstractModelNavigator view;

	ModelLabelProvider(AbstractModelNavigator view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		if (element instanceof Node) {
			Node node = (Node) element;
			// Both the image and the text come from the node's agent.
			return node.getAgent().getImage();
		}
		// Any element that is not a Node shows no image.
		return null;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		if (element instanceof Node) {
			Node node = (Node) element;
			return node.getAgent().getName();
		}
		// The empty string rather than null is returned for elements that are not nodes, so the
		// viewer always gets text.
		return "";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object,
	 *      java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// No property counts as a label change, so labels change only when elements are refreshed.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}
}
