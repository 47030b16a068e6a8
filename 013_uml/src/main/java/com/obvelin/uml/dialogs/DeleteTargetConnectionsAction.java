/*
 * Passes the inherited target, cast to a raw Collection, to the edit part's deleteConnections and
 * then calls updateState; other target types fail the cast.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;

import org.eclipse.jface.resource.ImageDescriptor;

class DeleteTargetConnectionsAction extends AbstractTargetAction {
	final ClassifierEditPart editor;

	DeleteTargetConnectionsAction(ClassifierEditPart editor, String text, ImageDescriptor icon, Object target) {
		super(text, icon, target);
		this.editor = editor;
	}

	public void run() {
		editor.deleteConnections((Collection) getTarget());
		editor.updateState();
	}

}
