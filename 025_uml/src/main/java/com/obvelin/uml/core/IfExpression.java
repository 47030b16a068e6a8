/*
 * Conditional value with a condition, a true value and a false value, any of which may be null.
 * Equality compares all three null-safely against any IIfExpression through its getters. toString
 * prints only the condition when the branches are the constants 1 and 0.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IConstantValue;
import com.obvelin.uml.common.jre.statement.IIfExpression;
import com.obvelin.uml.common.jre.statement.IValue;

public class IfExpression extends AbstractValue implements IIfExpression {
	
	public IValue condition;
	public IValue falseValue;
	public IValue trueValue;
	
	/**
	 * begin becomes the location and end becomes the line number.
	 */
	public IfExpression(int begin, int end) {
		setLocation(begin);
		setLineNo(end);
	}
	
	public boolean isEmpty() {
		if(condition == null && trueValue == null && falseValue == null) return true;
		return false;
	}
	
	public boolean equals(Object obj) {
		if(!(obj instanceof IIfExpression)) return false;
		IIfExpression expr = (IIfExpression) obj;
		if(condition == null && expr.getCondition() != null) return false;
		if(condition != null && !condition.equals(expr.getCondition())) return false;
		if(trueValue == null && expr.getTrueValue() != null) return false;
		if(trueValue != null && !trueValue.equals(expr.getTrueValue())) return false;
		if(falseValue == null && expr.getFalseValue() != null) return false;
		if(falseValue != null && !falseValue.equals(expr.getFalseValue())) return false;
		return true;
	}

	/**
	 * Constants win over other values, and the true side wins over the false side: with a
	 * non-constant true value and a constant false value, the false value's signature is returned;
	 * with neither value set the result is "Z", the JVM descriptor for boolean.
	 */
	public String getTypeSignature() {
		if(trueValue != null && trueValue instanceof IConstantValue) {
			return trueValue.getTypeSignature();
		}
		if(falseValue != null && falseValue instanceof IConstantValue) {
			return falseValue.getTypeSignature();
		}
		if(trueValue != null) {
			return trueValue.getTypeSignature();
		}
		if(falseValue != null) {
			return falseValue.getTypeSignature();
		}
		return "Z";
	}

	public IValue getCondition() {
		return condition;
	}

	public IValue getFalseValue() {
		return falseValue;
	}

	public IValue getTrueValue() {
		return trueValue;
	}
	
	public int getStatementType() {
		return 18;
	}

	public void setCondition(IValue condition) {
		this.condition = condition;
	}

	public void setFalseValue(IValue falseValue) {
		this.falseValue = falseValue;
	}

	public void setTrueValue(IValue trueValue) {
		this.trueValue = trueValue;
	}

	/**
	 * Both branches must be constants whose values equal Integer 1 and Integer 0 respectively; a
	 * Long 1 does not match, because Long.equals rejects an Integer.
	 */
	public boolean isIdentityConditional() {
		if(trueValue == null || falseValue == null || !(trueValue instanceof IConstantValue) || !(falseValue instanceof IConstantValue)) return false;
		IConstantValue constTrue = (IConstantValue) trueValue;
		IConstantValue constFalse = (IConstantValue) falseValue;
		if(!constTrue.getValue().equals(new Integer(1)) || !constFalse.getValue().equals(new Integer(0))) return false;
		return true;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		if(isIdentityConditional()) {
			buf.append(condition);
		} else {
			buf.append(condition);
			buf.append(" ? ");
			buf.append(trueValue);
			buf.append(" : ");
			buf.append(falseValue);
		}
		return buf.toString();
	}
}
