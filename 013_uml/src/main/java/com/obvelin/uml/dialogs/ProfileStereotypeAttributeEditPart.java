package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.AbstractDiagramEditPart2;
import com.obvelin.uml.diagram.SplitLabelFigure;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * Edit part of a stereotype attribute in a profile diagram. Building and refreshing its figure go
 * through the style renderer from the preferences.
 */
public class ProfileStereotypeAttributeEditPart extends AbstractDiagramEditPart2 {

	public IFigure createFigure() {
		ProfileStereotypeAttributeEditModel model = (ProfileStereotypeAttributeEditModel) getModel();
		return UMLPreferences.getStyleRenderer().createProfileStereotypeAttributeFigure(model);
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// The renderer's figure must be a SplitLabelFigure for this cast.
		UMLPreferences.getStyleRenderer().refreshProfileStereotypeAttributeFigure(
				(SplitLabelFigure) getFigure(), (ProfileStereotypeAttributeEditModel) getModel());
	}
}
