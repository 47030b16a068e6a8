/*
 * Represents a field access on a receiver value, reported as an attribute variable and printed
 * together with its receiver.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IAttributeVariable;
import com.obvelin.uml.common.jre.statement.IValue;

/**
 * A field read through the value it belongs to, like <code>receiver.name</code>.
 */
public class ReceiverAttributeVariable extends LocalVariableReference implements
		IAttributeVariable {

	public IValue receiver;

	public ReceiverAttributeVariable(int location, int lineNo) {
		super(location, lineNo);
	}

	public IValue getReceiver() {
		return receiver;
	}

	public void setReceiver(IValue receiver) {
		this.receiver = receiver;
	}

	public int getStatementType() {
		return ATTRIBUTE_VARIABLE;
	}

	public String toString() {
		// Without a receiver set, only the inherited name is printed; with one, the receiver's
		// text, a dot and the name.
		if (receiver != null) {
			return receiver.toString() + '.' + name;
		}
		return name;
	}
}
