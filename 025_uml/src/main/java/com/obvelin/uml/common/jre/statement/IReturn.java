/*
 * Return statement node exposing the single value it returns.
 */
package com.obvelin.uml.common.jre.statement;

public interface IReturn extends IStatement{
	public IValue getValue();
}
