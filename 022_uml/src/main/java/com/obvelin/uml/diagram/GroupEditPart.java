/*
 * Group edit part whose figure is an empty shape sized and placed from the GroupEditModel and laid
 * out with ContentBoundsLayout. Selection requests are redirected up the parent chain, and every
 * other request uses the inherited targeting.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;

public class GroupEditPart extends AbstractModelEditPart {
	public IFigure createFigure() {
		EmptyShapeFigure f = new EmptyShapeFigure();
		f.setLayoutManager(ContentBoundsLayout.INSTANCE);
		GroupEditModel model = (GroupEditModel) getModel();
		f.setLocation(model.getLocation2());
		f.setSize(model.getSize());
		return f;
	}

	@Override
	public EditPart getTargetEditPart(Request request) {
		// The request type is compared by reference, so only requests built with the REQ_SELECTION
		// constant take this branch.
		if (RequestConstants.REQ_SELECTION == request.getType()) {
			// Selection inside nested groups targets the outermost group.
			EditPart ep = getParent();
			if (ep != null && ep instanceof GroupEditPart) {
				return ep.getTargetEditPart(request);
			}
			// A group whose parent is not a group is the outermost one and takes the selection
			// itself.
			return this;
		}
		return super.getTargetEditPart(request);
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
	}

}
