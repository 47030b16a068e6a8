package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IVariable;

/**
 * A named value at a position of the byte code: its name, type signature and
 * the type that declares it.
 */
public class SourcePosition extends AbstractValue implements IVariable {

	public String name;

	public String typeSignature;

	public String ownerType;

	public SourcePosition(int location, int lineNo) {
		setLocation(location);
		setLineNo(lineNo);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTypeSignature() {
		return typeSignature;
	}

	public void setTypeSignature(String typeSignature) {
		this.typeSignature = typeSignature;
	}

	public String getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(String ownerType) {
		this.ownerType = ownerType;
	}

	public int getStatementType() {
		return VARIABLE;
	}

	public boolean isEmpty() {
		return false;
	}

	public String toString() {
		return name;
	}
}
