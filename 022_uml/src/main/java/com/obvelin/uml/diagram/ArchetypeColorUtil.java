package com.obvelin.uml.diagram;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Color;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

public class ArchetypeColorUtil extends StereotypeColors {
	/**
	 * Archetype color when element has a archetype stereotype applied.
	 * 
	 * @param o
	 *            UML model instance
	 * @return return <code>Color</code> or null.
	 */
	public static Color getArchetypeColor(Element o) {
		List stereotypes = o.getAppliedStereotypes();
		if (stereotypes != null) {
			for (Iterator iterator = stereotypes.iterator(); iterator.hasNext();) {
				Stereotype stereotype = (Stereotype) iterator.next();
				// Get stereotype profile name then compare with archetype
				// profile name
				boolean inArchetypeProfile = stereotype.getProfile().getName().equals("Archetype");
				// The first stereotype from the profile named exactly "Archetype" decides the
				// color; later ones are never checked.
				if (inArchetypeProfile) {
					return getArchetypeKeywordColor(stereotype.getName());
				}
			}
		}
		// Also reached for an empty stereotype list.
		return null;
	}
}
