/*
 * Declares conversions from UML named elements to int Java member flag values, with one method per
 * metaclass level (named element, feature, structural feature, behavioral feature, classifier) and
 * a general getFlags entry point.
 */
package com.obvelin.uml.common.uml2.helpers;

import org.eclipse.uml2.uml.BehavioralFeature;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.StructuralFeature;

public interface IFlagsHelper
{
	int getElement2JavaMemberFlags(NamedElement element);

	int getFeature2JavaMemberFlags(Feature element);

	int getStructuralFeature2JavaMemberFlags(StructuralFeature element);

	int getBehavioralFeature2JavaMemberFlags(BehavioralFeature element);

	int getClassifier2JavaMemberFlags(Classifier element);

	int getFlags(NamedElement element);
}
