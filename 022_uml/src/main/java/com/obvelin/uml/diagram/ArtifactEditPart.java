/*
 * Edit part for an artifact model. It installs an AnchorProvider bound to itself, builds and later
 * refreshes its figure through the style renderer from UMLPreferences, passes open requests to the
 * model's edit(), and returns ArtifactEditCommand.INSTANCE as its edit target.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;

import org.eclipse.draw2d.IFigure;

public class ArtifactEditPart extends TextEditablePart2 {
	public ArtifactEditPart() {
		super();
		setAnchorProvider(new AnchorProvider(this));
	}
	public IFigure createFigure() {
		ArtifactEditModel editModel = (ArtifactEditModel) getModel();
		EditModelFigureFactory styleRenderer = UMLPreferences.getStyleRenderer();
		return styleRenderer.createArtifactFigure(editModel);
	}
	
	
	@Override
	public CollaborationCommand getEditTarget() {
		return ArtifactEditCommand.INSTANCE;
	}
	
	
	@Override
	public void onOpen() {
		((ArtifactEditModel) getModel()).edit();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		EditModelFigureFactory styleRenderer = UMLPreferences
				.getStyleRenderer();
		// Casts the figure made by createFigure to ShadowedNameFigure, and throws
		// ClassCastException if the renderer built another type.
		styleRenderer.refreshArtifactFigure((ShadowedNameFigure) getFigure(), 
				(ArtifactEditModel) getModel());
	}
}
