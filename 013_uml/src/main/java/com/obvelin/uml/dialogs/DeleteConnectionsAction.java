/*
 * Menu action whose target, set at construction, must be a Collection of connection edit parts.
 * When run, it has the edit part delete them and then update its state.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;

import org.eclipse.jface.resource.ImageDescriptor;

class DeleteConnectionsAction extends AbstractTargetAction {
	final ClassifierEditPart editor;

	DeleteConnectionsAction(ClassifierEditPart ep, String text,
			ImageDescriptor image, Object object) {
		super(text,image, object);
		editor = ep;
	}

	@Override
	public void run() {
		editor.deleteConnections((Collection) getTarget());
		editor.updateState();
	}
}
