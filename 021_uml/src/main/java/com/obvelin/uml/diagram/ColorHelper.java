package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.swt.graphics.Color;

/**
 * ColorHelpers are utility classes for managing figure appearance.
 */
public class ColorHelper implements ColorProviderStrategy {
	
	/**
	 * Return the fill color for the given edit model.
	 */
	public static Color getFillColor(GraphicalEditModel editmodel) {
		Color fillcolor = null;
		
		// Classifiers and qualifier attributes take the stereotype colour when enabled, otherwise
		// DEFAULT_COLOR. A null stereotype colour falls through to the next step.
		if ((editmodel instanceof ClassifierEditModel) || (editmodel instanceof QualifierAttributeEditModel)) {
			if (UMLPreferences.isArchetypeColorEnabled()) {
				fillcolor = StereotypeColors.getArchetypeColor(editmodel);
			} else {
				fillcolor = DEFAULT_COLOR;
			}			
		} 
		
		// Compartments and members that are not classifiers or qualifier attributes get null,
		// meaning no fill of their own. A null model passes the test and gets DEFAULT_COLOR.
		if (null == fillcolor && (!(editmodel instanceof CompartmentEditModel || editmodel instanceof MemberEditModel) 
			|| (editmodel instanceof ClassifierEditModel) || editmodel instanceof QualifierAttributeEditModel ) ) {
			fillcolor = editmodel == null 
				// fall back to the default
			?DEFAULT_COLOR 
				// fall back to the edit model's own fill color
			:ColorCache.getColor(editmodel.getFillColorValue());
		}
		return fillcolor;
	}

	/**
	 * Return the line color for the given edit model.
	 */
	public static Color getLineColor(GraphicalEditModel editmodel) {
		Color linecolor = null;
		if (editmodel instanceof WireEditModel) {
			// attempt to derive line color from stereotype
			linecolor = StereotypeColors.getArchetypeColor(editmodel);
			if (linecolor != null) {
				return linecolor;
			}
		}
		
		// Priority order: the wire's stereotype colour, then the model colour when enabled, then
		// the model's own line value.
		if (UMLPreferences.isNatureColorEnabled()) {
			linecolor = ModelColorProvider.getModelColor(editmodel); 
		}
		return linecolor == null 
			// fall back to the edit model's own line color
			?ColorCache.getColor(editmodel.getLineColorValue())
			:linecolor;
	}

}
