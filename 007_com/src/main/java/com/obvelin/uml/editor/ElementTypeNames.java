/*
 * Builds a text key for a GMF element type from its EClass name, adding "-" and the semantic hint
 * when the type is hinted or a notation type that has a hint.
 */
package com.obvelin.uml.editor;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.diagram.ui.util.INotationType;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;

public class ElementTypeNames {

	public static String getTypeName(IElementType type) {
		EClass eclass = type.getEClass();
		if (eclass != null) {
			String name = eclass.getName();

			String hint = null;
			if (type instanceof IHintedType) {
				hint = ((IHintedType) type).getSemanticHint();
			} else if (type instanceof INotationType) {
				hint = ((INotationType) type).getSemanticHint();
			}
			// For example, EClass "Class" with hint "Attribute" gives "Class-Attribute"; a type
			// without an EClass gives the empty string.
			if (hint != null) {
				name = name + "-" + hint;
			}

			return name;
		}
		return "";
	}
}
