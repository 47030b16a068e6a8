/*
 * Call node: argument values, receiver value, display name and method signature string.
 */
package com.obvelin.uml.common.jre.statement;

public interface IMethodCall extends IVariable{
	public IValue[] getArguments();
	public IValue getReceiver();
	public String getDisplayName();
	public String getMethodSignature();
}
