/*
 * Represents reading the length of an array value, typed as int ("I") and printed as the array's
 * text followed by ".length".
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.statement.IArrayLength;
import com.obvelin.uml.common.jre.statement.IArrayValue;

public class ArrayLengthValue extends AbstractValue implements IArrayLength {
    IArrayValue arrayValue;

    public ArrayLengthValue(int location, int lineNo, IArrayValue arrayValue) {
        setLocation(location);
        setLineNo(lineNo);
        this.arrayValue = arrayValue;
    }

    @Override
    public String getTypeSignature() {
        return "I";
    }

    @Override
    public int getStatementType() {
        return 28;
    }

    @Override
    public boolean isEmpty() {
        // With no array attached the length counts as empty; otherwise emptiness follows the array
        // value.
        return this.arrayValue == null ? true : this.arrayValue.isEmpty();
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        // Without an array the result is the empty string.
        if (this.arrayValue != null) {
            buf.append(String.valueOf(this.arrayValue) + ".length");
        }
        return buf.toString();
    }

    @Override
    public IArrayValue getArrayValue() {
        return this.arrayValue;
    }
}
