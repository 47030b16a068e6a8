/*
 * Drop-down entry that calls zoomToActualSize on the editor's edit part, cast to
 * AbstractLayoutPart, then refreshes the editor's action state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ExportImageAction extends Action {
	final ExportMenuAction group;
	ExportImageAction(ExportMenuAction exportMenuAction, String text,
			ImageDescriptor image) {
		super(text, image);
		group = exportMenuAction;
	}
	public void run() {
		((AbstractLayoutPart) group.editor.getEditPart()).zoomToActualSize();
		group.editor.updateState();
		
	}
}
