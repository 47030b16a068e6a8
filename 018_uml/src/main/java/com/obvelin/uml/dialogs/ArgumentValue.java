package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.dom.Expression;

/**
 * One constructor argument as shown in the argument table. Name and type come from TypedValue and
 * stay null until set.
 */
public class ArgumentValue extends TypedValue {
	protected String expression;
	
	/**
	 * Constructor Argument.
	 */
	public ArgumentValue(Expression expression) {
		super();
		
		// Keeps the expression's string form, not the AST node.
		this.expression = expression.toString();
	}
	
	public ArgumentValue(String exp) {
		super();
		
		this.expression = exp;
	}

	/**
	 * Answers the expression of the receiver
	 * 
	 * @return
	 */
	public String getExpression() {
		return expression;
	}

	/**
	 * Sets the expression of the receiver
	 * 
	 * @param string
	 */
	public void setExpression(String string) {
		expression = string;
	}
}
