/*
 * Builds OCL classifier contexts as the Ecore factory does, then adds one variable per entry of
 * the held name-to-classifier map, so expressions parsed in that context can use those names.
 */
package com.obvelin.uml.usecase;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ocl.expressions.Variable;
import org.eclipse.emf.ocl.parser.EcoreEnvironmentFactory;
import org.eclipse.emf.ocl.parser.Environment;

/**
 * An environment factory that adds a variable for each mapped name to every
 * classifier context it creates.
 * 
 */
public final class MappedEnvironmentFactory extends EcoreEnvironmentFactory {
	/**
	 * Held, not copied, so later changes to the map show in contexts made afterwards; keys are
	 * cast to String and values to EClassifier.
	 */
	private final Map classifiers;

	public MappedEnvironmentFactory(Map classifiers) {
		this.classifiers = classifiers;
	}

	/*
	 * Overridden.
	 */
	public Environment createClassifierContext(Object context) {
		Environment result = super.createClassifierContext(context);

		for (Iterator iter = classifiers.keySet().iterator(); iter.hasNext();) {
			final String next = (String) iter.next();
			Variable var = OclQueryExpression.createVariable(next, (EClassifier) classifiers.get(next));

			result.addElement(next, var, false);
		}

		return result;
	}
}
