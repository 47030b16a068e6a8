/*
 * Shows one enumeration literal. The style renderer from the preferences builds and refreshes its
 * figure, the part contributes no edit actions or context menu entries, and opening it opens its
 * grandparent.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class EnumerationLiteralPart extends AbstractComponentEditPart {

	public IFigure createFigure() {
		EnumerationLiteralEditModel editModel = (EnumerationLiteralEditModel) getModel();
		return UMLPreferences.getStyleRenderer().createEnumerationLiteralFigure(editModel);
	}

	public void refreshVisuals() {
		super.refreshVisuals();
		UMLPreferences.getStyleRenderer().refreshEnumerationLiteralFigure(getFigure(), 
				(EnumerationLiteralEditModel) getModel());
	}
	
	@Override
	public ContextMenuBuilder createEditActions() {
		return null;
	}

	@Override
	public void fillContextMenu(IMenuManager menu) {
	}

	/**
	 * Needs a grandparent that is an AbstractComponentEditPart; otherwise the cast fails.
	 */
	@Override
	public void onOpen() {
		((AbstractComponentEditPart) getParent().getParent()).onOpen();
	}

}
