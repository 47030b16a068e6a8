/*
 * Declares lookups of a UML classifier's superclasses and of its specializations, each answered as
 * an untyped Collection.
 */
package com.obvelin.uml.common.uml2.helpers;

import java.util.Collection;

import org.eclipse.uml2.uml.Classifier;

public interface IClassifierHelper
{
	Collection getSuperclasses(Classifier context);

	Collection getAllSuperclasses(Classifier context);

	Collection findSpecializations(Classifier context);
}
