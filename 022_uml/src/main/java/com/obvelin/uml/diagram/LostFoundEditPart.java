/*
 * Builds this part's figure by passing its model to the style renderer from UMLPreferences; the
 * model must be a LostFoundEditModel.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;

import org.eclipse.draw2d.IFigure;

public class LostFoundEditPart extends ModelEditPartBase {

	public IFigure createFigure() {
		LostFoundEditModel model = (LostFoundEditModel) getModel();
		return UMLPreferences.getStyleRenderer().createLostFoundFigure(model);
	}

}
