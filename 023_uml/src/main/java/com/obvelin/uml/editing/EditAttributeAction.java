/*
 * Context-menu action that edits the value of whichever node is currently selected in the owning
 * editor.
 */
package com.obvelin.uml.editing;

import org.eclipse.jface.action.Action;

public final class EditAttributeAction extends Action {
	public final JavadocTagsEditor owner;
	public EditAttributeAction(JavadocTagsEditor owner2, String string) {
		super(string);
		this.owner = owner2;
	}
	public void run() {
		//edit attribute
		JavadocTagsEditor.editSelected(owner);
	}
}
