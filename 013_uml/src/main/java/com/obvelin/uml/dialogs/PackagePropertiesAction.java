/*
 * Menu action that runs the owner's properties handling, which opens the package dialog. It then
 * refreshes the owner's state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class PackagePropertiesAction extends Action {
	final PackageEditorContextMenu owner;

	PackagePropertiesAction(PackageEditorContextMenu this$0, String text, ImageDescriptor imageDescriptor) {
		super(text, imageDescriptor);
		owner = this$0;
	}

	@Override
	public void run() {
		owner.onActionRun();
		owner.updateState();
	}

}
