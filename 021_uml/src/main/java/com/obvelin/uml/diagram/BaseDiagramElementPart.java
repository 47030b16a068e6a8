/*
 * Base GEF edit part for diagram elements whose children come from a GraphicalEditModel. It adds
 * selection feedback, container, layout and popup-bar policies on top of the inherited ones.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.gef.EditPolicy;

public abstract class BaseDiagramElementPart extends ModelObjectEditPart {

	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE,
				new SelectionFeedbackPolicy());
		installEditPolicy(EditPolicy.CONTAINER_ROLE,
				new OrphanChildrenPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new GuideSnapEditPolicy());
		installEditPolicy("PopupBarEditPolicy", new HoverToolbarTool());
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// Only this property triggers the child and visual refresh here; every other event goes to
		// the superclass.
		if ("Model.children".equals(evt.getPropertyName())) {
			refreshChildren();
			refreshVisuals();
		} else
			super.propertyChange(evt);
	}

	public List getModelChildren() {
		return ((GraphicalEditModel) getModel()).getChildren();
	}
	
}
