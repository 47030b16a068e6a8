/*
 * Classifies a value by the first character of its JVM type signature and rewrites condition trees
 * that compare a boolean value with a constant. simplifyCondition recurses into both sides of a
 * condition and builds a new node only when a side changed, so unchanged subtrees keep their
 * identity.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.ICondition;
import com.obvelin.uml.common.jre.statement.IConstantValue;
import com.obvelin.uml.common.jre.statement.IValue;

public abstract class AbstractValue extends AbstractStatement implements IValue {
	/**
	 * 'J' and 'D' are the JVM descriptors for long and double, the two-slot types; every other
	 * signature, references and arrays included, counts as category 1.
	 */
	public boolean isCategory1ValueType() {
		switch (getTypeSignature().charAt(0)) {
		case 'J':
		case 'D':
			return false;
		}
		return true;
	}
	public boolean isCategory2ValueType() {
		switch (getTypeSignature().charAt(0)) {
		case 'J':
		case 'D':
			return true;
		}
		return false;
	}
	/**
	 * A condition of statement type 14 with one side of signature "Z" and the other of statement
	 * type 1 collapses to that boolean side or to a UnaryCondition of kind 7 over it, chosen by
	 * whether the constant is IConstantValue.ZERO and whether the operator type is 1 or 2; any
	 * other operator type falls through to the recursion below.
	 */
	public static IValue simplifyCondition(IValue object) {
		if (object.getStatementType() == 14) {
			ICondition con = (ICondition) object;
			IValue a = con.getOperand();
			IValue b = con.getValue();
			if (a.getTypeSignature().equals("Z") && b.getStatementType() == 1) {
				if (b == IConstantValue.ZERO) {
					if (con.getOperatorType() == 1) {
						return new UnaryCondition(object.getLocation(), object.getLineNo(), a,
								7);
					} else if (con.getOperatorType() == 2) {
						return a;
					}
				} else {
					if (con.getOperatorType() == 1) {
						return a;
					} else if (con.getOperatorType() == 2) {
						return new UnaryCondition(object.getLocation(), object.getLineNo(), a,
								7);
					}
				}
			} else if (b.getTypeSignature().equals("Z")
					&& a.getStatementType() == 1) {
				if (a == IConstantValue.ZERO) {
					if (con.getOperatorType() == 1) {
						return new UnaryCondition(object.getLocation(), object.getLineNo(), b,
								7);
					} else if (con.getOperatorType() == 2) {
						return b;
					}
				} else {
					if (con.getOperatorType() == 1) {
						return b;
					} else if (con.getOperatorType() == 2) {
						return new UnaryCondition(object.getLocation(), object.getLineNo(), b,
								7);
					}
				}
			}
			IValue newA = simplifyCondition(a);
			IValue newB = simplifyCondition(b);
			// Identity comparison is enough because the recursive call returns its own argument
			// when it simplified nothing.
			if (newA != a || newB != b) {
				Condition newCon = new Condition(object.getLocation(), object.getLineNo());
				newCon.setOperand(newA);
				newCon.setValue(newB);
				newCon.setOperator(con.getOperatorType());
				object = newCon;
			}
		}
		return object;
	}
}
