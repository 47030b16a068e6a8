/*
 * Picks a diagram preference color from the element's UML type. The first match in the order
 * interface, class, enumeration, package wins. Any other element, or null, gives null.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.graphics.Color;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interface;

public class ElementColorMapper implements ColorPalette {

	public static Color colorOf(Element model) {
		Color result = null;
		if (model instanceof Interface) {
			result = DiagramPreferences2.getInterfaceColor();
		} else if (model instanceof org.eclipse.uml2.uml.Class) {
			result = DiagramPreferences2.getClassColor();
		} else if (model instanceof Enumeration) {
			result = DiagramPreferences2.getEnumerationColor();
		} else if (model instanceof org.eclipse.uml2.uml.Package) {
			result = DiagramPreferences2.getPackageColor();
		}
		return result;
	}
}
