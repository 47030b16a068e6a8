/*
 * Base for values, with tests on the first character of the type signature and a recursive rewrite
 * that folds a condition comparing a "Z"-signed value with a constant.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.statement.ICondition;
import com.obvelin.uml.common.jre.statement.IConstantValue;
import com.obvelin.uml.common.jre.statement.IValue;

public abstract class AbstractValue extends BaseStatement implements IValue {
	/**
	 * Determine whether the value occupies only one address
	 */
	public boolean isCategory1ValueType() {
		// The two codes listed give false and every other first character gives true, which is the
		// exact opposite of isCategory2ValueType.
		char j = getTypeSignature().charAt(0);
		switch (j) {
			case 68:
			case 74:
				return false;
		}
		return true;
	}

	/**
	 * Determine whether the value occupies two address
	 */
	public boolean isCategory2ValueType() {
		char j = getTypeSignature().charAt(0);
		switch (j) {
			case 68:
			case 74:
				return true;
		}
		return false;
	}

	public static IValue simplify(IValue value) {
		// Only statement type 14 is rewritten, and any other value is returned as the same object.
		if (value.getStatementType() == 14) {
			ICondition condition = (ICondition) value;
			IValue operant = condition.getOperand();
			IValue value1 = condition.getValue();
			if ((operant.getTypeSignature().equals("Z"))
					&& (value1.getStatementType() == 1)) {
				// This is an identity test, so only the shared ZERO takes this branch: operator
				// type 1 gives a unary expression of type 7 over the operand, and type 2 gives the
				// operand itself. Any other constant swaps these two results, and other operator
				// types fall through to the recursion.
				if (value1 == IConstantValue.ZERO) {
					if (condition.getOperatorType() == 1) {
						return new UnaryExpression(value.getLocation(), value
								.getLineNo(), operant, 7);
					}
					if (condition.getOperatorType() == 2) {
						return operant;
					}
				} else {
					if (condition.getOperatorType() == 1) {
						return operant;
					}
					if (condition.getOperatorType() == 2) {
						return new UnaryExpression(value.getLocation(), value
								.getLineNo(), operant, 7);
					}
				}
			} else if ((value1.getTypeSignature().equals("Z"))
					&& (operant.getStatementType() == 1)) {
				// This mirrors the case above, with the constant on the left and the "Z" value on
				// the right.
				if (operant == IConstantValue.ZERO) {
					if (condition.getOperatorType() == 1) {
						return new UnaryExpression(value.getLocation(), value
								.getLineNo(), value1, 7);
					}
					if (condition.getOperatorType() == 2) {
						return value1;
					}
				} else {
					if (condition.getOperatorType() == 1) {
						return value1;
					}
					if (condition.getOperatorType() == 2) {
						return new UnaryExpression(value.getLocation(), value
								.getLineNo(), value1, 7);
					}
				}
			}
			// When no fold applies, both sides are simplified and the condition is rebuilt only if
			// one of them changed, so an unchanged tree keeps its identity.
			IValue value2 = simplify(operant);
			IValue value3 = simplify(value1);
			if ((value2 != operant) || (value3 != value1)) {
				ConditionalBranch branch = new ConditionalBranch(value
						.getLocation(), value.getLineNo());

				branch.setOperand(value2);
				branch.setValue(value3);
				branch.setOperatorType(condition.getOperatorType());
				value = branch;
			}
		}
		return value;
	}
}
