/*
 * Local variable reference placed by begin and end offsets, holding an optional value.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.ILocalVariable;
import com.obvelin.uml.common.jre.statement.IValue;

public class LocalVariableReference extends SourcePosition implements ILocalVariable {
	
	public IValue value;
	
	public LocalVariableReference(int begin, int end) {
		super(begin, end);
	}

	public IValue getValue() {
		return value;
	}

	public int getStatementType() {
		return 4;
	}

	public void setValue(IValue value) {
		this.value = value;
	}

	/**
	 * A value that is itself an ILocalVariable is put in front with a dot, so nested references
	 * render as qualified text such as "outer.inner".
	 */
	public String toString() {
		if(value instanceof ILocalVariable) {
			return value.toString() + '.' + super.toString();
		}
		return super.toString();
	}
}
