/*
 * Edit part for a frame compartment model whose figure is built and refreshed by the figure
 * factory from UMLPreferences. In target lookup, a group made only of LostFoundEditPart instances
 * goes to the diagram contents, and selection and connection requests go to the parent.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.requests.GroupRequest;

public class ClassEditPart extends SchemaEditPart2 {

	public ClassEditPart(){
		// The listener is registered at construction, before the part is attached to any viewer.
		addEditPartListener(new LabelRemovalListener());
	}
	public IFigure createFigure() {
		FrameCompartmentEditModel schema = (FrameCompartmentEditModel) getModel();
		return UMLPreferences.getFigureFactory().createFrameCompartmentFigure(schema);
	}
	public EditPart getTargetEditPart(Request request) {
		// If every part in a group request is a LostFoundEditPart, the diagram contents take the
		// request. An empty group also qualifies, since nothing clears the flag.
		if (request instanceof GroupRequest) {
			boolean selected = true;
			List selectedObjects = ((GroupRequest) request).getEditParts();
			for (int i = 0; i < selectedObjects.size(); i++) {
				if (!(selectedObjects.get(i) instanceof LostFoundEditPart)) {
					selected = false;
					break;
				}
			}
			if (selected) {
				return getRoot().getContents();
			}
		}
		// Selection and connection requests are handled by the parent edit part.
		if(RequestConstants.REQ_SELECTION==request.getType()||
				RequestConstants.REQ_CONNECTION_START==request.getType()||
				RequestConstants.REQ_CONNECTION_END==request.getType()||
				RequestConstants.REQ_RECONNECT_SOURCE==request.getType()||
				RequestConstants.REQ_RECONNECT_TARGET==request.getType()){
			EditPart part = getParent();
			if(part!=null){
				return part.getTargetEditPart(request);
			}
			// With no parent, no edit part takes the request.
			return null;
		}
		return super.getTargetEditPart(request);
	}
	public void refreshVisuals() {

		super.refreshVisuals();
		FrameCompartmentEditModel schema = (FrameCompartmentEditModel)getModel();
		// The factory's figure for this model must be a TextLabelFigure or the cast throws;
		// super.refreshVisuals runs first, so the factory's refresh is applied last.
		TextLabelFigure label = (TextLabelFigure)getFigure();
		UMLPreferences.getFigureFactory().refreshFrameCompartmentFigure(label,schema);	
	}
}
