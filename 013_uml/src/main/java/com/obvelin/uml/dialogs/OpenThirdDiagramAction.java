/*
 * Menu action that exports a diagram from the owner's schema model with OptionTwoDiagramExporter.
 * It then refreshes the owner's state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class OpenThirdDiagramAction extends Action {
	final PackageEditorContextMenu owner;

	OpenThirdDiagramAction(PackageEditorContextMenu this$0, String text, ImageDescriptor imageDescriptor) {
		super(text, imageDescriptor);
		owner = this$0;
	}

	@Override
	public void run() {
		new OptionTwoDiagramExporter(owner.getSchemaModel()).export();
		owner.updateState();
	}

}
