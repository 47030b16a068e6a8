/*
 * Chooses colors for UML elements according to user preferences. Classifiers and properties get
 * archetype colors when that preference is on, and all other elements get the default color.
 * getDefaultElementColor prefers a stereotype color and falls back to dark blue.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.Color;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Property;

public class ElementColorProvider implements ColorProviderStrategy {

	public static Color getElementColor(Element e) {
		if ((e instanceof Classifier || e instanceof Property)
				&& UMLPreferences.isArchetypeColorEnabled()) {
			return ArchetypeColors.archetypeColor(e);
		}
		return DEFAULT_COLOR;
	}

	public static Color getDefaultElementColor(Element e) {
		Color color = null;
		if (UMLPreferences.isStereotypeColorEnabled()) {
			// The resolver may return null, and that case also falls through to dark blue.
			color = StereotypeColorResolver.getColor(e);
		}
		if (color == null) {
			return ColorConstants.darkBlue;
		}
		return color;
	}
}
