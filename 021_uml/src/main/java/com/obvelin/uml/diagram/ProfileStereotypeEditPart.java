/*
 * Edit part for a profile stereotype. The stereotype figure factory from UMLPreferences creates
 * and updates its figure, and the part supports inline text editing on that figure.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.draw2d.IFigure;

public class ProfileStereotypeEditPart extends AbstractEditPart2 {

	public IFigure createFigure() {
		ProfileStereotypeEditModel edit = (ProfileStereotypeEditModel)getModel();
		return UMLPreferences.getStereotypeFigureFactory().createFigure(edit);
	}
	
	/**
	 * The factory's figure must be a StereotypeFigure here and a LabeledFigure in
	 * performDirectEdit, or the casts fail.
	 */
	public void refreshVisuals() {
		super.refreshVisuals();
		StereotypeFigure labeledFigure = (StereotypeFigure) getFigure();
		ProfileStereotypeEditModel element = (ProfileStereotypeEditModel)getModel();
		UMLPreferences.getStereotypeFigureFactory().updateFigure(labeledFigure, element);
	}
	
	/**
	 * Returns the action provider of the enclosing diagram part.
	 */
	public ActionProvider getDiagramModel() {
		return getDiagramPart().getActionProvider();
	}
	
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("GraphicalNodeEditPolicy", new RestrictedReconnectEditPolicy());
		installEditPolicy("DirectEditPolicy", new DirectEditPolicyImpl(DirectEditConfig.DEFAULT));
	}
	
	/**
	 * Cached TextCellEditor class used for direct editing.
	 */
	public static Class textCellEditorClass;

	/**
	 * Loads the TextCellEditor class by name on first use and caches it in a static field separate
	 * from ClassifierEditPart2's; a missing class becomes NoClassDefFoundError.
	 */
	public void performDirectEdit() {
		LabeledFigure labeledFigure = (LabeledFigure) getFigure();
		Class textclass = textCellEditorClass;
		if (textclass == null) {
			try {
				textclass = Class.forName("org.eclipse.jface.viewers.TextCellEditor");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			textCellEditorClass = textclass;
		}
		
		TextDirectEditManager2 f1 = new TextDirectEditManager2(this, textclass, new FigureCellEditorLocator(labeledFigure), labeledFigure);
		f1.show();
	}
}
