/*
 * Chooses colors for diagram elements. A member under gradient fill gets the foreground color if
 * it is a classifier. When text coloring is on, some read-only attributes get a color by
 * visibility, and every other case goes to the superclass. For objects, a schema model gets its
 * archetype color and anything else gets dark blue.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.swt.graphics.Color;
import org.eclipse.uml2.uml.Element;

public class ModelColorProvider extends ElementColorProvider {

	@Override
	public Color getMemberColor(MemberEditModel model) {

		DiagramColors colors = getColorScheme(); 
		// This is true for a UML2 type when diagram gradient fill is on, or for a depend type when
		// the edepend gradient preference is on.
		boolean fillColor = (ClassDiagramOptionsUtil.isUml2Type(model) && DiagramPreferences.isGradientFillEnabled()) || (ClassDiagramOptionsUtil.isDependType(model) && EdependPreferences.isGradientFillEnabled());
		
		if (fillColor) {
			 // Under gradient fill only classifier models get the foreground color; other members
			 // go on to the checks below.
			 if (model instanceof ClassifierEditModel) {
				return colors.getForegroundColor();
			}
		}
				
		if (UMLPreferences.isTextColorEnabled()) {
			if (model instanceof AttributeEditModel) {		
				AttributeEditModel attribute = (AttributeEditModel)model;
				attribute.getOrder();

				IField field = (IField)attribute.getModelObject();
				UMLClassDiagramClassifierPreference preferences = ClassifierPreferences.getPreference(attribute);

				// Requires an editable classifier preference, a non-static field, and a field that
				// the diagram factory reports as read-only.
				if (preferences.isEditable() && !ElementFilter.isStaticField(field) && DiagramNameHelper.getDiagramFactory().isReadOnlyAttribute(field)) {
									
					// Public maps to the border color, protected to the connector color and
					// private to the background color; package visibility matches none of them and
					// falls through.
					int access = PropertyJavaMapper.getAttributeFlags(attribute);
						
					if (Flags.isPublic(access)) {
						return colors.getBorderColor();
					}
					
					if (Flags.isProtected(access)) {
						return colors.getConnectorColor();
					}

					if (Flags.isPrivate(access)) {
						return colors.getBackgroundColor();
					}	
				}
			}
		}
		
	    // The fallback for every case not handled above.
	    return super.getMemberColor(model);
	}

	@Override
	public Color getObjectColor(Object model) {
		
		// The source object must be a UML Element, since it is cast before its archetype color is
		// looked up.
		if (model instanceof SchemaEditModel) {
			Element element = (Element)((SchemaEditModel)model).getSourceObject();
			return ArchetypeColorUtil.getArchetypeColor(element);
		}		
		
		// Used for any object that is not a schema edit model.
		return ColorConstants.darkBlue;
	}
	
}
