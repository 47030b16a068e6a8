/*
 * UML switch that looks up an owned attribute, by the name and owner type set beforehand, on data
 * types, interfaces, signals and structured classifiers. Each case reads both fields, so the
 * setters must run before doSwitch; the values stay set between calls.
 */
package com.obvelin.uml.reverse;

import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.util.UMLSwitch;

public class OwnedAttributeSwitch extends UMLSwitch {
	String attributeName;

	Type ownerType;

	public Object caseDataType(DataType object) {
		return object.getOwnedAttribute(attributeName, ownerType);
	}

	public Object caseInterface(Interface object) {
		return object.getOwnedAttribute(attributeName, ownerType);
	}

	public Object caseSignal(Signal object) {
		return object.getOwnedAttribute(attributeName, ownerType);
	}

	public Object caseStructuredClassifier(StructuredClassifier object) {
		return object.getOwnedAttribute(attributeName, ownerType);
	}

	public void setAttributeName(String name) {
		attributeName = name;
	}

	public void setOwnerType(Type type) {
		this.ownerType = type;
	}

}
