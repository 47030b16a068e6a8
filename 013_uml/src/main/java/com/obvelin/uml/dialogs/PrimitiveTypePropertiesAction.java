/*
 * Menu action that calls the owner's properties handling, which opens the data type wizard. It
 * then refreshes the owner's state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class PrimitiveTypePropertiesAction extends Action {
	final PrimitiveTypeEditorContextMenu owner;

	PrimitiveTypePropertiesAction(PrimitiveTypeEditorContextMenu this$0, String text, ImageDescriptor imageDescriptor) {
		super(text, imageDescriptor);
		owner = this$0;
	}

	@Override
	public void run() {
		owner.onActionRun();
		owner.updateState();
	}

}
