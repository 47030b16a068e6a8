/*
 * Represents a boolean condition of the form "operand op value", where operatorType is an index
 * into the inherited OPERATORS and INVERSE_OPERATORS tables. Equality and hashing use the same
 * three parts: operator index, operand and value. toString prints a short form when the condition
 * only tests a boolean value against a constant, and the full three-part form otherwise.
 */
package com.obvelin.uml.depanalysis;

import com.obvelin.uml.common.jre.statement.ICondition;
import com.obvelin.uml.common.jre.statement.IConstantValue;
import com.obvelin.uml.common.jre.statement.IValue;

public class BinaryCondition extends AbstractExpression implements ICondition {

	public IValue operand;
	public int operatorType;
	public IValue value;
	
	public BinaryCondition(int type, int primitiveType) {
		setType(type);
		setPrimitiveType(primitiveType);
	}

	public IValue getOperand() {
		return this.operand;
	}

	public String getTypeSignature() {
		return "Z";
	}

	/**
	 * Replaces the operator index with its entry in INVERSE_OPERATORS, so the current index must
	 * be a valid position in that table.
	 */
	public void inverseOperator() {
		operatorType = INVERSE_OPERATORS[operatorType];
	}
	
	@Override
	public int getStatementType() {
		return 14;
	}

	/**
	 * Reports empty only when neither side has content; each side counts as empty if it is null or
	 * its own isEmpty returns true.
	 */
	public boolean isEmpty() {
		if (operand != null && !operand.isEmpty() ||
				value != null && !value.isEmpty()) {
			return false;
		}
		return true;
	}
	

	public String getOperator() {
		return OPERATORS[operatorType];
	}

	public int getOperatorType() {
		return operatorType;
	}

	public IValue getValue() {
		return value;
	}

	public void setOperand(IValue operand) {
		this.operand = operand;
	}

	public void setOperatorType(int operatorType) {
		this.operatorType = operatorType;
	}

	public void setValue(IValue value) {
		this.value = value;
	}
	
	/**
	 * Matches any ICondition, not only this class, by reading the other side's parts through its
	 * getters; a null operand or value on this side matches only a null on the other.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof ICondition)) {
			return false;
		}
		ICondition other = (ICondition) obj;
		IValue operand1 = other.getOperand();
		int operatorType1 = other.getOperatorType();
		IValue value1 = other.getValue();
		return operatorType1 == operatorType &&
			(operand == null ? operand1 == null : operand.equals(operand1)) &&
			(value == null ? value1 == null : value.equals(value1));
	}
	
	public int hashCode() {
		int result = operatorType;
		result = 31 * result + (operand == null ? 0 : operand.hashCode());
		result = 31 * result + (value == null ? 0 : value.hashCode());
		return result;
	}
	
	/**
	 * True when value has the boolean descriptor Z and operand is a constant, which is the shape
	 * toString prints in short form.
	 */
	public boolean isBoolean() {
		
		if (value.getTypeSignature().equals("Z") && operand instanceof IConstantValue) {
			return true;
		}
		return false;
	}
	
	public String toString() {
		// In short form, operator index 1 adds a leading '!' and any other index prints the value
		// alone, so neither the constant operand nor the operator text appears.
		if (isBoolean() && !(value instanceof ICondition)) {
			if (operatorType == 1) {
				return new StringBuffer(String.valueOf('!')).append(value.toString()).toString();
			}
			return value.toString();
		}
		// General form "operand op value", single-spaced.
		return new StringBuffer(operand.toString()).append(" ")
		.append(OPERATORS[operatorType]).append(" ")
		.append(value.toString()).toString();
	}
}
