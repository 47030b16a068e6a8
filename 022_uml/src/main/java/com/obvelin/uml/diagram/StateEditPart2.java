/*
 * Draws a state node through the style renderer from UMLPreferences, with XY layout and orphaning
 * for its children. Before opening and before building a context menu, it points the controller's
 * name edit policy at itself and then delegates to the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public class StateEditPart2 extends AbstractEditPart {
	public IFigure createFigure() {
		StateEditModel node = (StateEditModel) getModel();
		return UMLPreferences.getStyleRenderer().createStateFigure(node);
	}

	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new OrphanChildrenPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy());
		// Passing null clears any selection-feedback policy that the superclass createEditPolicies
		// installed.
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, null);
	}
	
	/**
	 * The controller's state action handler is pointed at this part before the superclass opens
	 * the state. fillContextMenu points it again before building the menu.
	 */
	public void onOpen() {
		getSchemaController().getNameEditPolicy().setEditPart(this);
		super.onOpen();
	}
	
	public void fillContextMenu(IMenuManager menu) {
		// Repointed here as well because a menu can be built without a preceding open.
		getSchemaController().getNameEditPolicy().setEditPart(this);
		super.fillContextMenu(menu);
	}
	
	public EditorServices getSchemaController() {
		return ((SchemaEditModel) getModel()).getController().getServices();
	}
	
	public void refreshVisuals() {
		super.refreshVisuals();		
		// The figure must be a ClassifierNodeFigure and the model a StateEditModel, or the casts
		// fail.
		UMLPreferences.getStyleRenderer().refreshStateFigure((ClassifierNodeFigure)getFigure(), (StateEditModel)getModel());
		List parts = getChildren();
		// Every child is assumed to be a CompartmentEditPart; each is refreshed after the state
		// figure itself.
		for (Iterator iter = parts.iterator(); iter.hasNext();)
			((CompartmentEditPart) iter.next()).refreshVisuals();
	}
}
