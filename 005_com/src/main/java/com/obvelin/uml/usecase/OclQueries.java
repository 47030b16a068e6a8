package com.obvelin.uml.usecase;

import java.util.Collections;
import java.util.Map;

import org.eclipse.emf.ecore.EClassifier;

public class OclQueries {

	/**
	 * Static factory only; never instantiated.
	 */
	private OclQueries() {
		//empty
	}
	
	/**
	 * Creates an OCL-backed <code>ConstraintExpression</code>.
	 * 
	 * @param expression the OCL expression text
	 * @param context the context classifier of the expression
	 * @param environment the variables of the parsing environment
	 * 
	 * @return a new <code>ConstraintExpression</code>
	 */
	public static ConstraintExpression createQuery(String expression, EClassifier context, Map environment) {
		
		return new OclQueryExpression(expression, context, environment);
	}
	
	/**
	 * Creates an OCL-backed <code>ConstraintExpression</code> with an empty
	 * environment.
	 * 
	 * @param expression the OCL expression text
	 * @param context the context classifier of the expression
	 * 
	 * @return a new <code>ConstraintExpression</code>
	 */
	public static ConstraintExpression createQuery(String expression, EClassifier context) {
		// With an empty map, getQuery uses the default OCL helper; a mapped environment is built
		// only for non-empty maps.
		return createQuery(expression, context, Collections.EMPTY_MAP);
	}
}
