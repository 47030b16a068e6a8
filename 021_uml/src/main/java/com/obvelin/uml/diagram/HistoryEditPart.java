/*
 * Edit part for history nodes whose figure is built and refreshed by the figure factory from
 * preferences.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class HistoryEditPart extends AbstractEditPart {
	public IFigure createFigure() {
		HistoryEditModel model = (HistoryEditModel) getModel();
		return UMLPreferences.getFigureFactory().createHistoryFigure(model);
	}

	public void createEditPolicies() {
		super.createEditPolicies();
		// Installs null for the direct-edit role, replacing whatever the superclass put there.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, null);
	}

	public void refreshVisuals() {
		super.refreshVisuals();
		// The cast requires the factory's history figure to be an EditorFigure.
		UMLPreferences.getFigureFactory().updateHistoryFigure(
				(EditorFigure) getFigure(), (HistoryEditModel) getModel());
	}
}
