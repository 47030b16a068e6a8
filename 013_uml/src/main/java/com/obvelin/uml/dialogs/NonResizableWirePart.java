/*
 * Wire label part that cannot be resized, is drawn transparent, and opens the editor of the wire
 * it belongs to when it is opened.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

public class NonResizableWirePart extends AbstractWirePart {

	@Override
	protected void createEditPolicies() {
		// super.createEditPolicies is not called, so only these three roles are set.
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, new NonResizableEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new SequenceMoveEditPolicy());
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new SequenceEndDirectEditPolicy());
	}

	@Override
	protected IFigure createFigure() {
		IFigure base = super.createFigure();
		// Non-opaque, so the figure does not paint a background over the wire.
		base.setOpaque(false);
		return base;
	}

	@Override
	protected boolean showsEditAction() {
		return true;
	}

	@Override
	public void onOpen() {
		applyEdit();
	}

	@Override
	public void applyEdit() {
		// The model's owner's owner must be a WireEditModel, or this cast fails.
		WireEditModel wire = (WireEditModel) getEditModel().getOwner()
				.getOwner();
		wire.openEditor();
	}
}
