/*
 * Menu action that has its owner create a schema, which is exported through a
 * PackageSchemaCreator. It then refreshes the owner's state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class PackageAddNewAction extends Action {
	final PackageEditorContextMenu owner;

	PackageAddNewAction(PackageEditorContextMenu this$0, String text, ImageDescriptor imageDescriptor) {
		super(text, imageDescriptor);
		owner = this$0;
	}

	@Override
	public void run() {
		owner.createSchema();
		owner.updateState();
	}
}
