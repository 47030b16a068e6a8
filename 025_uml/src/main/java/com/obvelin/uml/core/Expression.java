package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.ICondition;

import java.util.Collections;
import java.util.List;

/**
 * A boolean expression over the conditions of a flow graph. Its text is its
 * key: expressions with equal text are equal.
 */
public abstract class Expression {

	public String text;

	/** The condition this expression stands for, if it is a single one. */
	public ICondition condition;

	/** The condition built from this expression, once built. */
	public ICondition cachedCondition;

	public Expression(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public String getKey() {
		return text;
	}

	public String getLabel() {
		return text;
	}

	/**
	 * @return 1 for a single condition, 2 for AND and 3 for OR
	 */
	public int getType() {
		return 1;
	}

	public int getNodeKind() {
		return 0;
	}

	public ICondition toCondition() {
		return condition;
	}

	/**
	 * An AND contains each of its operands and every AND of some of them; any
	 * other expression contains only itself.
	 */
	public boolean contains(Expression other) {
		return operands(this).containsAll(operands(other));
	}

	private static List operands(Expression e) {
		return e.getType() == 2 ? ((CompositeSignature) e).getItems() : Collections.singletonList(e);
	}

	public boolean equals(Object obj) {
		return obj instanceof Expression && getKey().equals(((Expression) obj).getKey());
	}

	public int hashCode() {
		return getKey().hashCode();
	}

	public String toString() {
		return text;
	}
}
