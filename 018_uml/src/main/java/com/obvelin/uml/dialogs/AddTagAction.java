/*
 * Menu action that appends a new kind-1 tag node under the editor's root and stores its
 * ProfileMember so createAttributeMenu can list its attributes.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class AddTagAction extends Action {

	final TagTreeEditor editor;

	private final String name;

	private final ProfileMember definition;

	AddTagAction(TagTreeEditor treeEditor, String name, String defaultKey,
			ProfileMember definition) {
		super(name);
		this.editor = treeEditor;
		// The node is named from defaultKey; the name argument only labels the menu item.
		this.name = defaultKey;
		this.definition = definition;
	}

	public void run() {
		TagNode tagItem = new TagNode(1);
		tagItem.setName(name);
		tagItem.setProperty("d", definition);
		editor.rootNode.getChildren().add(tagItem);
		editor.refreshViewer();
		editor.tagViewer.expandToLevel(tagItem, 2);
		editor.tagViewer.reveal(tagItem);
		editor.dirty = true;
	}

}
