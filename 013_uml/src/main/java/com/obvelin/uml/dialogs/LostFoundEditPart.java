/*
 * Lost/found part whose figure the preference-supplied figure factory builds from the lost/found
 * model; all other behaviour is inherited.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * LostFoundEditPart is the EditPart of the LostFoundEditModel
 *
 */
public class LostFoundEditPart extends AbstractLostFoundPart {

	protected IFigure createFigure() {
		LostFoundEditModel em = (LostFoundEditModel) getModel();
		return UMLPreferences.getFigureFactory().createFigure(em);
	}
}
