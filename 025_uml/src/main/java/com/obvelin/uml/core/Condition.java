/*
 * Models a condition as an operand, an operator index and a value, typed as boolean through its
 * "Z" signature. The operator indexes the OPERATORS and INVERSE_OPERATORS tables, so inverting and
 * printing both need it to stay in range. Equality and hashing use the same three parts and ignore
 * location and line number.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.ICondition;
import com.obvelin.uml.common.jre.statement.IConstantValue;
import com.obvelin.uml.common.jre.statement.IValue;

public class Condition extends AbstractValue implements ICondition {

	public IValue operand;
	public int operator;
	public IValue value;

	public Condition(int location, int lineNo) {
		setLocation(location);
		setLineNo(lineNo);
	}

	public IValue getOperand() {
		return operand;
	}

	public String getTypeSignature() {
		return "Z";
	}

	/**
	 * Looks up the current operator in INVERSE_OPERATORS and stores the result, so the operator
	 * must already be a valid index.
	 */
	public void inverseOperator() {
		operator = INVERSE_OPERATORS[operator];
	}

	/**
	 * Gets a type code that indicates what kind of statement this is.
	 * 
	 * @return the statement type code
	 */
	public int getStatementType() {
		return 14;
	}

	public boolean isEmpty() {
		// Empty only when neither side holds a non-empty value; a null side counts as empty.
		if ((operand != null && !operand.isEmpty()) || (value != null
				&& !value.isEmpty())) {
			return false;
		}
		return true;
	}

	public String getOperator() {
		return OPERATORS[operator];
	}

	public int getOperatorType() {
		return operator;
	}

	public IValue getValue() {
		return value;
	}

	public void setOperand(IValue operand) {
		this.operand = operand;
	}

	public void setOperator(int operator) {
		this.operator = operator;
	}

	public void setValue(IValue value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object obj) {
		// Any ICondition implementation can match, because the other side is read only through its
		// getters.
		if (!(obj instanceof ICondition))
			return false;
		ICondition cond = (ICondition) obj;
		IValue operand = cond.getOperand();
		int operator = cond.getOperatorType();
		IValue value = cond.getValue();

		if (operator == this.operator
				&& (this.operand == null ? operand == null : this.operand
						.equals(operand))
				&& (this.value == null ? value == null : this.value
						.equals(value))) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		int result = operator;
		result = 31 * result + (operand == null ? 0 : operand.hashCode());
		result = 31 * result + (value == null ? 0 : value.hashCode());
		return result;
	}

	public boolean isBoolean() {
		// True when the value is boolean-typed and the operand is a constant; toString then prints
		// the value alone or its negation.
		if (value.getTypeSignature().equals("Z")
				&& operand instanceof IConstantValue) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		if (isBoolean() && !(value instanceof ICondition)) {
			return operator == 1 ? ('!' + value.toString()) : value
					.toString();
		}
		// Other conditions print operand, operator symbol and value, separated by spaces; an or
		// inside an and keeps its parentheses: (a || b) && c.
		return group(operand) + " " + OPERATORS[operator] + " " + group(value);
	}

	private String group(IValue side) {
		if (operator == 19 && side instanceof ICondition && ((ICondition) side).getOperatorType() == 20) {
			return "(" + side + ")";
		}
		return side.toString();
	}
}
