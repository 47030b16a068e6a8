/*
 * Declares one callback that updates Java annotations from a UML Classifier.
 */
package com.obvelin.uml.common.uml2.model;

import org.eclipse.uml2.uml.Classifier;

public interface IUML2JavaAnnotation {

	void updateJavaAnnotation(Classifier classifier);
}
