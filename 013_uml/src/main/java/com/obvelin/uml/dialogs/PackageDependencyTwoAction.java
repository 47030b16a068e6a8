/*
 * Menu action that has its owner import this package together with the packages it collects. It
 * then refreshes the owner's state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class PackageDependencyTwoAction extends Action {

	final PackageEditorContextMenu owner;

	PackageDependencyTwoAction(PackageEditorContextMenu this$0, String text, ImageDescriptor imageDescriptor) {
		super(text, imageDescriptor);
		owner = this$0;
	}

	@Override
	public void run() {
		owner.importPackages();
		owner.updateState();
	}
}
