/*
 * Declares int flag computations for UML elements at the same metaclass levels as the member-flags
 * interface, plus a separate method for operations and a general getFlags. Java chooses among
 * these by the method name the caller picks, not by the runtime type of the element.
 */
package com.obvelin.uml.common.uml2.helpers;

import org.eclipse.uml2.uml.BehavioralFeature;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.StructuralFeature;

public interface IJavaImageFlagsHelper
{
	public int getElement2JavaFlags(NamedElement element);
	
	public int getFeature2JavaFlags(Feature element);
	public int getStructuralFeature2JavaFlags(StructuralFeature element);
	public int getBehavioralFeature2JavaFlags(BehavioralFeature element);
	public int getClassifier2JavaFlags(Classifier element);

	public int getOperationFlags(Operation element);

	public int getFlags(NamedElement element);
}
