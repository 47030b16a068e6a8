/*
 * Turns UML elements that carry a type into Java type names and JDT type signatures. A UMLSwitch
 * reads the type of a parameter, a property or an operation. The qualified name gets one "[]" per
 * array dimension read from the element. That string then becomes a resolved signature through
 * JDT's Signature class.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.Signature;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.util.UMLSwitch;

public class TypeUtil {
	/**
	 * Only parameters, properties and operations are handled; any other element falls to the
	 * switch's default case, which returns null.
	 */
	public static final UMLSwitch typeSwitch = new UMLSwitch() {
		public Object caseParameter(Parameter object) {
			return object.getType();
		}

		public Object caseProperty(Property object) {
			return object.getType();
		}

		public Object caseOperation(Operation object) {
			return object.getType();
		}
	};

	/**
	 * Get type signature for the specified NamedElement
	 */
	public static String getTypeSignature(NamedElement element) {
		String typeName = getQualifiedTypeName(element);
		// The true flag gives the resolved form; for example "java.lang.String[][]" becomes
		// "[[Ljava.lang.String;".
		return Signature.createTypeSignature(typeName, true);
	}

	/**
	 * Get qualified type name, with array dimensions, for the specified
	 * NamedElement
	 */
	public static String getQualifiedTypeName(NamedElement element) {
		Type type = getType(element);
		StringBuffer sb = new StringBuffer(UMLJavaBridge
				.getUMLFullQualifiedName(type));
		// The dimension count is read with no stereotype; a count of 0 or less appends no
		// brackets, and 2 turns "int" into "int[][]".
		int dims = DescriptionUtil
				.getDimensionValue((Element) element, (Stereotype) null);
		for (int i = 0; i < dims; i++) {
			sb.append("[]");
		}
		return sb.toString();
	}

	public static Type getType(NamedElement element) {
		return (Type) typeSwitch.doSwitch(element);
	}
	
	public static String getTypeName(NamedElement element) {
		Type type = getType(element);
		// Elements with no type, including unsupported kinds, get the word "unknown" rather than
		// null.
		return type == null ? "unknown" : type.getName();
	}
}
