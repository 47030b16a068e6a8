package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import java.util.List;

import org.eclipse.gef.EditPolicy;

public class DiagramContainerEditPart extends TreeModelEditPart { 

	public DiagramContainerEditPart(Object model) {
		super(model);
	}
	
	public DiagramContainerEditPart() {
		super();
	}
	
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// Installed after super, so these replace any policies the superclass put under the same
		// roles.
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new OrphanChildrenPolicy());
		installEditPolicy("TreeContainerEditPolicy", new DiagramTreeContainerPolicy());
	}
	   	
	/**
	 * Returns the DiagramEditModel model.
	 * @return the DiagramEditModel model
	 */
	public DiagramEditModel getDiagramModel(){
		// Throws ClassCastException if the model is not a DiagramEditModel.
		return (DiagramEditModel)getModel();
	}
	
	/**
	 * Returns the children of the diagram model.
	 * @return List
	 */
	@Override
	public List getModelChildren(){
		return getDiagramModel().getDiagramChildren();
	}
}
