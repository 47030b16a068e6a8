/*
 * Targeting filter for ZoomSelectionTool: it accepts an edit part only when that part returns a
 * target edit part for the tool's current selection request.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;

class TargetEditPartConditional implements EditPartViewer.Conditional {

	final ZoomSelectionTool zoomTool;

	TargetEditPartConditional(ZoomSelectionTool zoomTool) {
		this.zoomTool = zoomTool;
	}

	public boolean evaluate(EditPart editPart) {
		if (editPart.getTargetEditPart(zoomTool.getTargetRequest()) != null)
			return true;
		return false;
	}
}
