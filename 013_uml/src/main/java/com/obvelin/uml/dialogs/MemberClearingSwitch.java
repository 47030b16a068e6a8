/*
 * Strips a UML class or interface of its owned attributes, then of whatever owned members remain;
 * both cases return null.
 */
package com.obvelin.uml.dialogs;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.util.UMLSwitch;

class MemberClearingSwitch extends UMLSwitch {
	public Object caseClass(org.eclipse.uml2.uml.Class object) {
		object.getOwnedAttributes().clear();
		removeAll(object.getOwnedMembers());
		return null;
	}
	public Object caseInterface(Interface object) {
		object.getOwnedAttributes().clear();
		removeAll(object.getOwnedMembers());
		return null;
	}

	/**
	 * Iterates over an array copy because EcoreUtil.remove detaches each element from its
	 * container, which shrinks the live list being walked.
	 */
	private static void removeAll(List members) {
		Object[] elements = members.toArray();
		for (int i = 0; i < elements.length; i++) {
			EcoreUtil.remove((EObject) elements[i]);
		}
	}
}
