/*
 * Array value node that also exposes a container value and an index value.
 */
package com.obvelin.uml.common.jre.statement;

public interface IArrayElement extends IArrayValue{
	public IValue getContainer();
	public IValue getIndexContainer();
}
