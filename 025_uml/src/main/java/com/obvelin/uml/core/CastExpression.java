/*
 * Represents a cast as a value node, holding the operand value and the target type signature, and
 * reports statement type 16.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.ICast;
import com.obvelin.uml.common.jre.statement.IValue;

/*
 * A cast expression.
 */
public class CastExpression extends AbstractValue implements ICast {
    public String typeSignature;
    public IValue      value;

    public CastExpression(int offset, int length, IValue value, String typeSig) {
        super();
        this.value = value;
        typeSignature = typeSig;
        setLocation(offset);
        setLineNo(length);
    }

    public int getStatementType() { return 16; }

    public String getTypeSignature() { return typeSignature; }

    public void setTypeSignature(String typeSignature) { this.typeSignature = typeSignature; }

    /**
     * Empty only when the wrapped value is empty and no type signature is set; value must be
     * non-null here or this throws.
     */
    public boolean isEmpty() { return (value.isEmpty() && typeSignature == null); }

    public IValue getValue() { return value; }

    public void setValue(IValue theValue) { value = theValue; }

    /**
     * Prints only the type in parentheses, e.g. "(int)", leaving out the operand.
     */
    @Override
    public String toString() { return "(" + typeSignature + ")"; }
}
