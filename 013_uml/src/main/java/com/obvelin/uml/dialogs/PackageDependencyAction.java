/*
 * Menu action that has its owner execute a reference command on the package content model. It then
 * refreshes the owner's state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class PackageDependencyAction extends Action {
	final PackageEditorContextMenu owner;

	PackageDependencyAction(PackageEditorContextMenu this$0, String text, ImageDescriptor imageDescriptor) {
		super(text, imageDescriptor);
		owner = this$0;
	}

	@Override
	public void run() {
		owner.addReference();
		owner.updateState();
	}
}
