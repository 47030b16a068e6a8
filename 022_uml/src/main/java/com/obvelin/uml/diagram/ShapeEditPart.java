/*
 * Edit part for a transparent container figure placed at the origin, which the parent lays out
 * with a ConnectorLabelLocator constraint. Selection requests are passed to the parent, and menu
 * building and refresh handling go through the schema helper's container policy.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.jface.action.IMenuManager;

/**
 * Edit part shown as a transparent container; selection requests are
 * forwarded to the parent.
 */
public class ShapeEditPart extends AbstractElementPart {

	/**
	 * One locator per part, reused as the layout constraint on each visual refresh.
	 */
	private final ConnectorLabelLocator layoutPolicy= new ConnectorLabelLocator(this);;
	
	@Override
	public void createEditPolicies() {
		//do nothing
	}
	
	@Override
	public void fillContextMenu(IMenuManager manager) {
		// The container policy comes from the schema helper, so this part is set on it before
		// every use.
		ContainerPolicy marker = getSchemaHelper().getContainerPolicy();
		marker.setEditPart(this);
		marker.buildMenu(manager);
	}
	
	@Override
	public void onRefreshed(Object type) {
		ContainerPolicy marker = getSchemaHelper().getContainerPolicy();
		marker.setEditPart(this);
		marker.setTarget(type);
	}
	
	public ShapeEditPart() {
		super();
	}

	@Override
	public IFigure createFigure() {
		TransparentContainerFigure figure = new TransparentContainerFigure();  
		figure.setLocation(new Point(0,0));
		return figure;
	}
	
	@Override
	public void refreshVisuals() {
		// Without a parent there is no layout to update.
		GraphicalEditPart part = (GraphicalEditPart)getParent();
		if (part != null)
			part.setLayoutConstraint(this, getFigure(), layoutPolicy);
	}

	@Override
	public EditPart getTargetEditPart(Request request)
	{	
		if (REQ_SELECTION == request.getType())
		{
			EditPart ep = getParent();	
			// Returns null when there is no parent, so this part itself never becomes the
			// selection target.
			return ((ep!=null) ? ep.getTargetEditPart(request) : null);
		}
		return super.getTargetEditPart(request);		
	}
	
	
}
