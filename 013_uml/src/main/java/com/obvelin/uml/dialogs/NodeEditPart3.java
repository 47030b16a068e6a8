/*
 * Edit part for a node model. Its figure is built and refreshed through the figure factory from
 * the UML preferences, editing and layout go through the installed policies, and its context menu
 * comes from the diagram editor's node command handler.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

/**
 * Node part
 */
public class NodeEditPart3 extends AbstractNodeEditPart2 {

	/**
	 * Construct an instance of NodeEditPart
	 */
	public NodeEditPart3() {
		super();
		// This anchor policy is added on construction, before createEditPolicies runs.
		addEditPolicy(new NodeAnchorEditPolicy(this));
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	protected IFigure createFigure() {
		NodeEditModel model = (NodeEditModel) getModel();
		return UMLPreferences.getFigureFactory().createNodeFigure(model);
	}

	/**
	 * @see com.obvelin.uml.dialogs.AbstractNodeEditPart2#getDiagramType()
	 */
	@Override
	protected DiagramType getDiagramType() {
		return DiagramTypes.NODE;
	}

	/**
	 * @see com.obvelin.uml.dialogs.AbstractNodeEditPart2#onOpen()
	 */
	@Override
	public void onOpen() {
		((NodeEditModel) getModel()).openNode();
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// These are installed after the superclass policies, so they replace any that use the same
		// role keys.
		installEditPolicy("ContainerEditPolicy", new OrphanChildrenPolicy()); //$NON-NLS-1$
		installEditPolicy("LayoutEditPolicy", new NodeLayoutPolicy()); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#refreshVisuals()
	 */
	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		// The figure from createNodeFigure must be a NodeFigure, or this cast fails.
		UMLPreferences.getFigureFactory().updateNodeFigure((NodeFigure) getFigure(), (NodeEditModel) getModel());
	}

	/**
	 * Adds the node specific entries to the context menu.
	 */
	@Override
	public void buildContextMenu(IMenuManager manager) {
		super.buildContextMenu(manager);
		NodeCommandHandler handler = getDiagramEditor().getNodeCommandHandler();
		// The handler comes from the editor, so it is pointed at this part before it adds its
		// entries.
		handler.setEditPart(this);
		handler.contributeMenu(manager);
	}
}
