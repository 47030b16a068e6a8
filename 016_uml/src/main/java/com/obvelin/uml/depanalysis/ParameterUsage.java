/*
 * A ReferenceSite recording that a type is passed as an argument to a method; its position is
 * always 0.
 */
package com.obvelin.uml.depanalysis;

public class ParameterUsage extends com.obvelin.uml.depanalysis.ReferenceSite {
	public ParameterUsage(String type, String className, String methodName) {
		super(type, className, methodName);
	}

	public int getPosition() {
		return 0;
	}

	/**
	 * Produces "type <type> is an argument to " followed by the class and method names, "()" and a
	 * newline.
	 */
	public String toString() {
		return new StringBuffer("type ").append(getType()).append(" is an argument to ").append(
				getClassName()).append("").append(getMethodName()).append("()\n").toString();
	}
}
