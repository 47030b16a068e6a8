package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class ComponentEditPart extends ArtifactBaseEditPart {
	public ComponentEditPart() {
		// The anchor provider is set in the constructor, before any figure is created.
		setAnchorProvider(new AnchorProvider(this));
	}

	public IFigure createFigure() {
		ComponentEditModel componentEditModel = (ComponentEditModel) getModel();
		StyleRenderer styleRenderer = UMLPreferences.getStyleRenderer();
		return styleRenderer.createFigure(componentEditModel);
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
		installEditPolicy("ContainerEditPolicy", new OrphanChildrenPolicy());
		// These run after super, so they replace any policy the superclass installed under the
		// same role key.
		installEditPolicy("LayoutEditPolicy", new DiagramLayoutEditPolicy3());
	}

	@Override
	public void updateModel() {
		ComponentEditModel componentEditModel = (ComponentEditModel) getModel();
		componentEditModel.refresh();
	}

	@Override
	public void refreshVisuals() {
		// The cast assumes the style renderer builds a NamedBoxFigure for components.
		super.refreshVisuals();
		StyleRenderer styleRenderer = UMLPreferences.getStyleRenderer();
		styleRenderer.updateFigure((NamedBoxFigure) getFigure(), (ComponentEditModel) getModel());
	}

	@Override
	public void buildContextMenu(IMenuManager menu) {
		super.buildContextMenu(menu);
		ElementEditPolicy editPolicy = getDiagramContext().getElementEditPolicy();
		// The policy is shared through the diagram context, so its owner must point at this part
		// before the menu is built.
		editPolicy.setOwner(this);
		editPolicy.buildContextMenu(menu);
	}
	
	
}
