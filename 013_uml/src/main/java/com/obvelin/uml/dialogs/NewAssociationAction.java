/*
 * Menu action that makes the edit part run its create-diagram-node command and then update its
 * state; it is enabled only when the classifier is associable.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class NewAssociationAction extends Action {
	final ClassifierEditPart editor;

	NewAssociationAction(ClassifierEditPart ep, String text,
			ImageDescriptor image) {
		super(text, image);
		editor = ep;
	}

	@Override
	public void run() {
		editor.createDiagramNode();
		editor.updateState();
	}
}
