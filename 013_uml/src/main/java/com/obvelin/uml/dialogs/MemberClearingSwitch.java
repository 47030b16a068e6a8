package com.obvelin.uml.dialogs;

import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.util.UMLSwitch;

/**
 * Only classes and interfaces are emptied; every other element reaches the default cases and stays
 * unchanged.
 */
class MemberClearingSwitch extends UMLSwitch {
	public Object caseClass(org.eclipse.uml2.uml.Class object) {
		object.getOwnedAttributes().clear();
		object.getOwnedMembers().clear();
		return null;
	}
	public Object caseInterface(Interface object) {
		object.getOwnedAttributes().clear();
		object.getOwnedMembers().clear();
		return null;
	}
}
