/*
 * Joins a list of expressions under the "*" operator and turns them into one condition tree, built
 * on the first toCondition call and reused afterwards.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.ICondition;

import java.util.Iterator;
import java.util.List;

/**
 * AND (*) expression.
 */
public class AndExpression extends CompositeSignature {
	public AndExpression(List items) {
		super(items, "*");//$NON-NLS-1$
	}

	@Override
	public int getType() {
		return 2;
	}

	/**
	 * Folds left like OrExpression, each node joined by operator 19.
	 */
	@Override
	public ICondition toCondition() {
		// Items a, b, c give ((a, b), c); an empty list keeps the cache null and returns null each
		// call.
		if (cachedCondition == null) {
			for (Iterator iter = getItems().iterator(); iter.hasNext();) {
				ICondition condition = ((Expression) iter.next()).toCondition();
				if (cachedCondition == null) {
					cachedCondition = condition;
				} else {
					Condition c = new Condition(cachedCondition.getLocation(), cachedCondition
							.getLineNo());
					c.setOperand(cachedCondition);
					c.setValue(condition);
					c.setOperator(19);
					cachedCondition = c;
				}
			}
		}
		return cachedCondition;
	}
}
