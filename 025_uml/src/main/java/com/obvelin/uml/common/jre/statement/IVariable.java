/*
 * Named value that also reports the type that owns it.
 */
package com.obvelin.uml.common.jre.statement;

public interface IVariable extends IValue{
	public String getName();
	public String getOwnerType();
}
