/*
 * Edit part for a node model whose figure comes from the style renderer in UMLPreferences and is
 * refreshed by it on each visual update. It adds container and layout edit policies, opens the
 * model's editor on open, and builds its context menu through a builder obtained from the model's
 * controller services.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public class NodeEditPart2 extends TextEditablePart2 {

	public NodeEditPart2() {
		// The anchor provider is set in the constructor, before any figure exists.
		setAnchorProvider(new AnchorProvider(this));
	}

	public IFigure createFigure() {
		NodeEditModel model = (NodeEditModel) getModel();
		return UMLPreferences.getStyleRenderer().createNodeFigure(model);
	}

	/**
	 * Returns a shared singleton, so every node part uses the same command for edits.
	 */
	public CollaborationCommand getEditTarget() {
		return NodeNameTypeCommand.INSTANCE;
	}

	public void onOpen() {
		NodeEditModel model = (NodeEditModel) getModel();
		model.edit();
	}

	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONTAINER_ROLE,
				new OrphanChildrenPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE,
				new DiagramLayoutEditPolicy3());
	}

	public void refreshVisuals() {
		super.refreshVisuals();
		// Assumes the style renderer returned a FoldedCornerFigure from createFigure; any other
		// figure fails this cast.
		FoldedCornerFigure figure = (FoldedCornerFigure) getFigure();
		NodeEditModel model = (NodeEditModel) getModel();
		UMLPreferences.getStyleRenderer().refreshNodeFigure(figure, model);
	}

	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
		// Assumes the model is also a SchemaEditModel; the builder is told this part before
		// building the menu.
		ContextMenuBuilder builder = ((SchemaEditModel) getModel()).getController().getServices()
				.getNameEditPolicy();
		builder.setEditPart(this);
		builder.buildMenu(menu);
	}
}
