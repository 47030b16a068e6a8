/*
 * Context-menu action that adds one attribute, named by its AttributeDefinition, under a tag node.
 * It first asks for the value, then refreshes the owning editor and reveals the new node.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.TagNode;
import com.obvelin.uml.dialogs.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;

public final class AddAttributeAction extends Action {
	private final TagNode node;
	public final JavadocTagsEditor owner;
	private final AttributeDefinition definition;
	public AddAttributeAction(JavadocTagsEditor owner2, String text, final TagNode node, AttributeDefinition definition) {
		super(text);
		this.owner = owner2;
		this.node = node;
		this.definition = definition;
	}
	public void run() {
		// A tag that holds its own value must be confirmed, because adding an attribute drops that
		// value.
		if (node.getProperty("dd") != null) { //$NON-NLS-1$
			if (!MessageDialog.openQuestion(null, Messages.getString(190), Messages.getString(191))) {
				return;
			}
		}

		// A null result means the dialog was cancelled, and nothing changes.
		String text = JavadocTagsEditor.editValueOf(owner, null);
		if (text == null) {
			return;
		}
		// Cleared only after a value is entered, so cancelling keeps the tag's old value.
		node.setProperty("dd", null); //$NON-NLS-1$
		JavadocTagsEditor.setModified(owner,true);
		// attribute level node
		TagNode newNode = new TagNode(2);
		newNode.setName(definition.getName());
		newNode.setProperty("dd", text); //$NON-NLS-1$
		node.getChildren().add(newNode);
		JavadocTagsEditor.refreshView(owner);
		JavadocTagsEditor.getTreeViewer(owner).expandToLevel(node, 2);
		JavadocTagsEditor.getTreeViewer(owner).reveal(newNode);
	}
}
