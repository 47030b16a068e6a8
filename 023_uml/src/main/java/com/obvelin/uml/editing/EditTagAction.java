/*
 * Context-menu action that opens the value dialog for the node currently selected in the owning
 * editor.
 */
package com.obvelin.uml.editing;

import org.eclipse.jface.action.Action;

public final class EditTagAction extends Action {
	public final JavadocTagsEditor owner;
	public EditTagAction(JavadocTagsEditor owner2, String string) {
		super(string);
		this.owner = owner2;
	}
	public void run() {
		//edit tag
		JavadocTagsEditor.editSelected(owner);
	}
}
