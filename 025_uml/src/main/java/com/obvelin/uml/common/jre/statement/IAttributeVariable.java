/*
 * Local-variable node that also carries a receiver value.
 */
package com.obvelin.uml.common.jre.statement;

public interface IAttributeVariable extends ILocalVariable{
	public IValue getReceiver();
}
