/*
 * Null literal as a constant with no source position, typed as java.lang.Object and printed as
 * "null".
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.statement.IConstantValue;

public class NullConstantValue implements IConstantValue {
    @Override
    public String getTypeSignature() {
        return "Ljava.lang.Object;";
    }

    @Override
    public int getStatementType() {
        return 1;
    }

    @Override
    public int getLineNo() {
        return -1;
    }

    @Override
    public int getLocation() {
        return -1;
    }

    @Override
    public Object getValue() {
        // Callers receive the String "null" rather than a Java null, so a null check on getValue
        // does not detect this constant.
        return "null";
    }

    public String toString() {
        return "null";
    }

    @Override
    public boolean isCategory1ValueType() {
        return true;
    }

    @Override
    public boolean isCategory2ValueType() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
