package com.obvelin.uml.diagram;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Color;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

public class ArchetypeColors extends StereotypeColors {

	/**
	 * Returns the color of the first stereotype from the "Archetype" profile applied to the element,
	 * or null if there is none.
	 */
	public static Color archetypeColor(Element element) {
		List appliedStereotypes = element.getAppliedStereotypes();
		Iterator i;
		Stereotype s;
		if (appliedStereotypes != null) {
			// Only the first applied stereotype whose profile is named "Archetype" counts. Its
			// name picks the color, and any later Archetype stereotypes are ignored.
			for (i = appliedStereotypes.iterator(); i.hasNext();) {
				s = (Stereotype)i.next();
				if (s.getProfile().getName().equals("Archetype")) {
					return getArchetypeKeywordColor(s.getName());
				}
			}
		}
		return null;
	}
}
