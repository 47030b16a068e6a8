/*
 * Edit part for component models. The figure is built and refreshed by whatever style renderer
 * UMLPreferences supplies, so changing that renderer changes how components draw. On top of the
 * inherited policies it adds container and layout edit policies, refreshes its model when opened,
 * and extends the context menu with the name edit policy from the model's controller services.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class ComponentEditPart extends TextEditablePart2 {
	public ComponentEditPart() {
		setAnchorProvider(new AnchorProvider(this));
	}

	public IFigure createFigure() {
		ComponentEditModel componentEditModel = (ComponentEditModel) getModel();
		EditModelFigureFactory styleRenderer = UMLPreferences.getStyleRenderer();
		return styleRenderer.createComponentFigure(componentEditModel);
	}

	@Override
	public CollaborationCommand getEditTarget() {
		return ComponentValueCommand.INSTANCE;
	}

	/**
	 * @see GraphicalEditPart#createEditPolicies()
	 */
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// GEF keys policies by role string, so installing under a role already used by the
		// superclass replaces that policy.
		installEditPolicy("ContainerEditPolicy", new OrphanChildrenPolicy());
		installEditPolicy("LayoutEditPolicy", new DiagramLayoutEditPolicy3());
	}

	@Override
	public void onOpen() {
		ComponentEditModel componentEditModel = (ComponentEditModel) getModel();
		componentEditModel.refresh();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		EditModelFigureFactory styleRenderer = UMLPreferences.getStyleRenderer();
		// The cast relies on createFigure's renderer producing a NamedBoxFigure.
		styleRenderer.refreshComponentFigure((NamedBoxFigure) getFigure(), (ComponentEditModel) getModel());
	}

	@Override
	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
		// The model is cast to ComponentEditModel elsewhere and to SchemaEditModel here, so it
		// must be both.
		ContextMenuBuilder editPolicy = ((SchemaEditModel) getModel()).getController().getServices()
				.getNameEditPolicy();
		// setEditPart has to come before buildMenu so the menu entries act on this part.
		editPolicy.setEditPart(this);
		editPolicy.buildMenu(menu);
	}
	
	
}
