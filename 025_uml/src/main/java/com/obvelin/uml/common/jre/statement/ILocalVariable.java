/*
 * Variable that also exposes the value it holds.
 */
package com.obvelin.uml.common.jre.statement;

public interface ILocalVariable extends IVariable {
	public IValue getValue();
}
