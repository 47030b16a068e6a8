/*
 * Supplies a node's children list as the viewer's tree rows; getParent reports no parent for any
 * element.
 */
package com.obvelin.uml.dialogs;

class TagContentProvider extends AbstractTreeContentProvider {
	final TagTreeEditor editor;

	TagContentProvider(TagTreeEditor treeEditor) {
		editor = treeEditor;
	}

	public Object[] getChildren(Object element) {
		TagNode node = (TagNode) element;
		return node.getChildren().toArray();
	}

	public Object getParent(Object element) {
		return null;
	}

}
