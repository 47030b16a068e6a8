/*
 * Edit part for a group, drawn as a shape figure laid out by ContentFitLayout and placed from the
 * model's location and size. Selection inside nested groups is passed upward, so the outermost
 * group is selected.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;

public class GroupEditPart extends AbstractModelEditPart {

	public IFigure createFigure() {
		ShapeFigure figure = new ShapeFigure();
		figure.setLayoutManager(ContentFitLayout.INSTANCE);
		GroupEditModel model = (GroupEditModel) getModel();
		figure.setLocation(model.getLocation2());
		figure.setSize(model.getSize());
		return figure;
	}

	 public EditPart getTargetEditPart(Request request) {
		  // Example: with group A containing group B, a selection on B goes to A, which returns
		  // itself because its own parent is not a group.
		  if (RequestConstants.REQ_SELECTION == request.getType()) {
			   EditPart parent = getParent();
			   //if in group parts, then select group firstly.
			   if (parent != null && parent instanceof GroupEditPart) {
				    return parent.getTargetEditPart(request);
			   }
			   return this;
		  }
		  return super.getTargetEditPart(request);
	 }
	 
	 public void createEditPolicies() {
		  super.createEditPolicies();
	 }

}
