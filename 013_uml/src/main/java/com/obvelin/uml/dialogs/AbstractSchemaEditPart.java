/*
 * Base for schema nodes that open their model's editor on double-click, offer name direct edit and
 * re-apply the preferred size union when their size changes. Creation, selection, add and
 * connection requests are targeted here, and all others are passed up the parent chain.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.beans.PropertyChangeEvent;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;

public abstract class AbstractSchemaEditPart extends AbstractCompartmentPart {

	@Override
	public void onOpen() {
		SchemaEditModel edit = (SchemaEditModel) getModel();
		edit.openEditor();
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new DirectEditPolicy2(SchemaDirectEditKind.NAME));
	}

	@Override
	protected void onSizeChanged(PropertyChangeEvent evt) {
		applyPreferredSizeUnion();
	}

	@Override
	public EditPart getTargetEditPart(Request request) {
		// Request types are GEF constants, so identity comparison matches them.
		if (REQ_CREATE == request.getType()
				|| REQ_SELECTION == request.getType()
				|| REQ_ADD == request.getType()
				|| REQ_CONNECTION_START == request.getType()
				|| REQ_CONNECTION_END == request.getType()
				|| REQ_RECONNECT_SOURCE == request.getType()
				|| REQ_RECONNECT_TARGET == request.getType()) {
			return super.getTargetEditPart(request);
		}
		// any other request is handled by the parent
		EditPart retval = getParent();
		// A part with no parent yields null, meaning no target; a move request on a detached part,
		// for example, finds none.
		if (retval != null) {
			return retval.getTargetEditPart(request);
		}
		return null;
	}
}
