/*
 * Edit part of a component interface node whose figure comes from the style renderer in
 * UMLPreferences. The same renderer refreshes that figure from the ComponentInterfaceEditModel
 * after each inherited refresh. Opening the part asks the model to open its editor, and label
 * edits go through ComponentInterfaceEditCommand.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * Edit part of a component interface, drawn by the style renderer. Its label edits the icon path.
 */
public class GraphicalNodeEditPart extends TextEditablePart2 {

	public GraphicalNodeEditPart() {
		// Wires attach to this part through an AnchorProvider bound to it.
		setAnchorProvider(new AnchorProvider(this));
	}

	public IFigure createFigure() {
		return UMLPreferences.getStyleRenderer().createComponentInterfaceFigure(
				(ComponentInterfaceEditModel) getModel());
	}

	public CollaborationCommand getEditTarget() {
		return ComponentInterfaceEditCommand.INSTANCE;
	}

	@Override
	public void onOpen() {
		((ComponentInterfaceEditModel) getModel()).openEditor();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// Runs after super.refreshVisuals, so the renderer's update comes last. The cast requires
		// the renderer's figure to be a GraphicalElementImpl.
		UMLPreferences.getStyleRenderer().refreshComponentInterfaceFigure(
				(GraphicalElementImpl) getFigure(), (ComponentInterfaceEditModel) getModel());
	}
}
