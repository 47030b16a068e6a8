/*
 * Int constant zero with no source position, reporting -1 for location and line and statement type
 * 1 like the other constant values.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.statement.IConstantValue;

public class IntZeroConstantValue implements IConstantValue {
    /**
     * Created once per instance, so getValue hands back the same boxed Integer object on every
     * call.
     */
    Integer value = new Integer(0);

    @Override
    public String getTypeSignature() {
        return "I";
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
        return this.value;
    }

    public String toString() {
        return "0";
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
