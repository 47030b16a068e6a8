package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public class InstanceEditPart2 extends SchemaEditPart {

	/**
	 * Messages start and end on the lifeline through the sequence message policy, the node policy
	 * of the part's original base.
	 */
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new MessageConnectionPolicy());
	}

	public IFigure createFigure() {
		InstanceEditModel model = (InstanceEditModel) getModel();
		return UMLPreferences.getFigureFactory().createInstanceFigure(model);
	}

	/**
	 * The base menu entries are added first and the instance actions after them.
	 */
	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
		ContextMenuBuilder actions = getEditorServices().getNameEditPolicy();
		// The diagram's menu builder is shared, so it must be pointed at this part before
		// instance actions are added.
		actions.setEditPart(this);
		actions.buildMenu(menu);
	}

	/**
	 * createInstanceFigure has to return a ShadowFigure, or the cast below fails.
	 */
	public void refreshVisuals() {
		super.refreshVisuals();
		// get current figure
		ShadowFigure sequenceItemFigure = (ShadowFigure) getFigure();
		// and update its visuals
		InstanceEditModel model = (InstanceEditModel) getModel();
		UMLPreferences.getFigureFactory().refreshInstanceFigure(sequenceItemFigure, model);
	}
}
