/*
 * Statement that produces a value, reporting its type signature and category flags.
 */
package com.obvelin.uml.common.jre.statement;

public interface IValue extends IStatement{
	public String getTypeSignature();
	public boolean isCategory1ValueType();
	public boolean isCategory2ValueType();	
}
