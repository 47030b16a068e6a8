/*
 * Returns the owned attributes list of a UML classifier through UMLSwitch dispatch, which picks
 * the most specific matching case; classifiers with no case get the switch's default, null.
 */
package com.obvelin.uml.reverse;

import org.eclipse.uml2.uml.Artifact;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.util.UMLSwitch;

public class OwnedAttributesSwitch extends UMLSwitch {

	public Object caseDataType(DataType object) {
		return object.getOwnedAttributes();
	}

	public Object caseInterface(Interface object) {
		return object.getOwnedAttributes();
	}

	public Object caseSignal(Signal object) {
		return object.getOwnedAttributes();
	}
	
	public Object caseArtifact(Artifact object) {
		return object.getOwnedAttributes();
	}
	
	/**
	 * Also covers classes, which are structured classifiers in UML2.
	 */
	public Object caseStructuredClassifier(StructuredClassifier object) {
		return object.getOwnedAttributes();
	}
}
