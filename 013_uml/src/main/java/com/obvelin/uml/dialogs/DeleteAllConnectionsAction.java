/*
 * Action that casts its inherited target to a raw Collection, passes it to the edit part's
 * deleteConnections, then calls updateState; a target that is not a Collection fails the cast.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;

import org.eclipse.jface.resource.ImageDescriptor;

class DeleteAllConnectionsAction extends AbstractTargetAction {
	final ClassifierEditPart editor;

	DeleteAllConnectionsAction(ClassifierEditPart editor, String text, ImageDescriptor icon, Object target) {
		super(text, icon, target);
		this.editor = editor;
	}

	public void run() {
		editor.deleteConnections((Collection) getTarget());
		editor.updateState();
	}

}
