/*
 * Boolean false constant with no source position: location and line both report -1, and it uses
 * the same statement type, 1, as the other constant values.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.statement.IConstantValue;

public class FalseConstantValue implements IConstantValue {
    @Override
    public String getTypeSignature() {
        return "Z";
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
        return Boolean.FALSE;
    }

    public String toString() {
        return "false";
    }

    @Override
    public boolean isCategory1ValueType() {
        // A boolean fills one JVM operand-stack slot, hence category 1 and not category 2.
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
