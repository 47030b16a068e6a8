/*
 * Removes an attribute node from its tag's children, then refreshes the editor and marks it
 * modified so getUpdatedContent rewrites the content.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.TagNode;
import org.eclipse.jface.action.Action;

public final class RemoveAttributeAction extends Action {
	private final TagNode node;
	public final JavadocTagsEditor owner;
	public RemoveAttributeAction(JavadocTagsEditor owner2, String text, final TagNode node) {
		super(text);
		this.owner = owner2;
		this.node = node;
	}
	public void run() {
		//remove attribute
		node.getParent().getChildren().remove(node);
		JavadocTagsEditor.refreshView(owner);
		JavadocTagsEditor.setModified(owner,true);
	}
}
