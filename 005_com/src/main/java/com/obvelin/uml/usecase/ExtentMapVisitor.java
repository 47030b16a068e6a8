/*
 * Walks an OCL expression tree and, at the first operation call whose operation code is 40, sets
 * on the query an extent map that the Ecore environment factory builds from the held context;
 * every call node still goes on to the superclass visit.
 */
package com.obvelin.uml.usecase;

import org.eclipse.emf.ocl.expressions.OperationCallExp;
import org.eclipse.emf.ocl.expressions.util.AbstractVisitor;
import org.eclipse.emf.ocl.parser.EcoreEnvironmentFactory;
import org.eclipse.emf.ocl.query.Query;

public final class ExtentMapVisitor extends AbstractVisitor {
	public final OclQueryExpression evaluator;

	private final Query query;

	private final Object context;

	/**
	 * Once true it stays true, so setExtentMap runs at most once per visitor.
	 */
	private boolean extentMapSet = false;

	public ExtentMapVisitor(OclQueryExpression evaluator, Query query, Object context) {
		this.evaluator = evaluator;
		this.query = query;
		this.context = context;
	}

	/*
	 * Overridden.
	 */
	public Object visitOperationCallExp(OperationCallExp callExp) {
		if (!extentMapSet) {
			extentMapSet = 40 == callExp
					.getOperationCode();

			if (extentMapSet) {
				query.setExtentMap(EcoreEnvironmentFactory.ECORE_INSTANCE
						.createExtentMap(context));
			}
		}

		return super.visitOperationCallExp(callExp);
	}
}
