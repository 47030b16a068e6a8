/*
 * Returns the owned operations list of a data type, enumeration, interface or UML class via
 * UMLSwitch dispatch; other elements get the switch's default, null.
 */
package com.obvelin.uml.reverse;

import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.util.UMLSwitch;

public class OwnedOperationsSwitch extends UMLSwitch {

	public Object caseDataType(DataType object) {
		return object.getOwnedOperations();
	}

	public Object caseInterface(Interface object) {
		return object.getOwnedOperations();
	}

	/**
	 * Matches before caseDataType for enumerations.
	 */
	public Object caseEnumeration(Enumeration object) {
		return object.getOwnedOperations();
	}
	
	public Object caseClass(org.eclipse.uml2.uml.Class object) {
		return object.getOwnedOperations();
	}
	
}
