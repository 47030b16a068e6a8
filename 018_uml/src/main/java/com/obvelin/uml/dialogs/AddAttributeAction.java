/*
 * Menu action that adds one attribute child to a tag node. It takes the attribute's value from the
 * editor's input dialog, appends a kind-2 node with that value, marks the editor dirty and scrolls
 * to the new row.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;

class AddAttributeAction extends Action {

	final TagTreeEditor editor;

	private final TagNode node;

	private final AttributeDefinition attribute;


	AddAttributeAction(TagTreeEditor treeEditor, String name, TagNode item, 
		AttributeDefinition attribute) {
		super(name);
		this.editor = treeEditor;
		this.node = item;
		this.attribute = attribute;
	}
	public void run() {
		Object obj = node.getProperty("dd");
		// A tag keeps either a plain value or attributes, so a plain value that is already set is
		// discarded only if the user answers yes.
		if (obj != null) {
			boolean delete = MessageDialog.openQuestion(null,
					Labels
							.getString(190),
					Labels
							.getString(191));
			if (!delete) { return; }
		}
		String result = editor.openEditDialog(null);
		if (result == null) { return; }
		node.setProperty("dd", null);
		editor.dirty = true;
		TagNode attributeItem = new TagNode(
				2);
		attributeItem.setName(attribute.getName());
		attributeItem.setProperty("dd", result);
		node.getChildren().add(attributeItem);
		editor.refreshViewer();
		editor.tagViewer.expandToLevel(node, 2);
		editor.tagViewer.reveal(attributeItem);
	}


}
