/*
 * A named, typed variable of statement type 2 that also carries an owner type, which neither
 * equality nor emptiness looks at.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.statement.IVariable;

public class Variable extends AbstractValue implements IVariable {
	String ownerType;
	String name;
	String typeSignature;

	/**
	 * Name and signature start null, so a new variable is empty until one of them is set.
	 */
	public Variable(int location, int line) {
		setLocation(location);
		setLineNo(line);
	}

	public int getStatementType() {
		return 2;
	}

	public boolean isEmpty() {
		if ((this.name == null) && (this.typeSignature == null)) {
			return true;
		}
		return false;
	}

	public String toString() {
		// Prints just the name, or the text null when no name is set.
		return String.valueOf(name);
	}

	public String getName() {
		return this.name;
	}

	public String getTypeSignature() {
		return this.typeSignature;
	}

	public void setName(String n) {
		this.name = n;
	}

	public void setTypeSignature(String signature) {
		this.typeSignature = signature;
	}

	/**
	 * Equal to any IVariable with the same name and signature, compared null-safely; owner type,
	 * location and line play no part.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof IVariable)) {
			return false;
		}
		IVariable iv = (IVariable) o;
		String ivName = iv.getName();
		String ivTypeSignature = iv.getTypeSignature();
		if (((this.name == null) ? ivName == null : this.name.equals(ivName))
				&& ((this.typeSignature == null) ? ivTypeSignature == null
						: this.typeSignature.equals(ivTypeSignature))) {
			return true;
		}
		return false;
	}

	public String getOwnerType() {
		return this.ownerType;
	}

	public void setOwnerType(String type) {
		this.ownerType = type;
	}
}
