/*
 * A statement block guarded by a condition: it is empty only when both its condition and its
 * inherited statements are empty, and equal to another condition block only when the inherited
 * comparison and the conditions both match.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IConditionBlock;
import com.obvelin.uml.common.jre.statement.IValue;

public class ConditionBlock extends BlockStatement implements
		IConditionBlock {
	public IValue condition;

	/**
	 * @return Returns the condition.
	 */
	public IValue getCondition() {
		return condition;
	}

	/**
	 * @param condition
	 *            The condition to set.
	 */
	public void setCondition(IValue condition) {
		// The setter stores the result of AbstractValue.simplifyCondition rather than the argument
		// itself, whereas assigning the public field directly stores the value unchanged.
		this.condition = AbstractValue.simplifyCondition(condition);
	}

	public boolean isEmpty() {
		// A null condition counts as empty, so a block with no condition and no inherited content
		// reports true.
		if ((condition != null && !condition.isEmpty())
				|| !super.isEmpty())
			return false;
		return true;
	}

	public int getStatementType() {
		return 10;
	}

	public boolean equals(Object obj) {
		if (!super.equals(obj))
			return false;
		if (!(obj instanceof IConditionBlock))
			return false;
		IConditionBlock block = (IConditionBlock) obj;
		// Two blocks whose conditions are both null compare equal here, provided the superclass
		// comparison already succeeded.
		return condition == null ? block.getCondition() == null : condition.equals(block.getCondition());
	}
}
