/*
 * Models an object-creation statement with statement type 23, printed with a "new " prefix, which
 * can be built from a constant entry or a plain type name.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.INew;

public class NewStatement extends BaseStatement implements INew {

    public NewStatement(int location, int lineNo, ConstantEntry entry) {
	super(location, lineNo, entry);
    }

    public NewStatement(int location, int lineNo, String name) {
	super(location, lineNo);
	typeName = name;
    }

    public void resolveConstructorCall(ConstantEntry entry) {
	setReference(entry);

	// A reference to the constructor `<init>` is swapped for its owner, so the statement points at
	// the created type.
	if (getName().equals("<init>")) {
	    setReference(entry.getOwner());
	}
    }

    @Override
    public int getStatementType() {
	return 23;
    }

    @Override
    public String getSimpleName() {
	// Example: "a.B$C" gives "C"; without '$' the part after the last dot is used, and a name with
	// no dot comes back whole.
	if (typeName.lastIndexOf('$') > -1) {
	    return typeName.substring(typeName.lastIndexOf('$') + 1);
	}

	return typeName.substring(typeName.lastIndexOf('.') + 1);
    }

    @Override
    public String getEnclosingName() {
	return null;
    }

    @Override
    public String toString() {
	return new StringBuilder("new ").append(super.toString()).toString();
    }
}
