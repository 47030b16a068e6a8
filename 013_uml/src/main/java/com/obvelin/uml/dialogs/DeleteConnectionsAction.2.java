/*
 * Casts the inherited target to a raw Collection for the edit part's deleteConnections, then calls
 * updateState; a target of any other type throws ClassCastException.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;

import org.eclipse.jface.resource.ImageDescriptor;

class DeleteConnectionsAction extends AbstractTargetAction {
	final ClassifierEditPart editor;

	DeleteConnectionsAction(ClassifierEditPart editor, String text, ImageDescriptor icon, Object target) {
		super(text, icon, target);
		this.editor = editor;
	}

	public void run() {
		editor.deleteConnections((Collection) getTarget());
		editor.updateState();
	}

}
