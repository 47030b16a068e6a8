/*
 * Removes a tag node, together with any attribute nodes under it, from its parent's list, then
 * refreshes and marks the editor modified.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.TagNode;
import org.eclipse.jface.action.Action;

public final class RemoveTagAction extends Action {
	private final TagNode node;
	public final JavadocTagsEditor owner;
	public RemoveTagAction(JavadocTagsEditor owner2, String text, final TagNode node) {
		super(text);
		this.owner = owner2;
		this.node = node;
	}
	public void run() {
		//remove tag
		node.getParent().getChildren().remove(node);
		JavadocTagsEditor.refreshView(owner);
		JavadocTagsEditor.setModified(owner,true);
	}
}
