/*
 * Represents an array-typed value built from a JVM type signature, optionally with size
 * expressions for each dimension taken from an allocation. setTypeSignature derives the dimension
 * from the leading '[' characters. getValueAt wraps an index into an ArrayElementValue that points
 * back here. toString renders the element type followed by one bracket pair per dimension.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.statement.IArrayValue;
import com.obvelin.uml.common.jre.statement.IValue;

import org.eclipse.jdt.core.Signature;

public class ArrayValue extends AbstractValue implements IArrayValue {
    String typeSignature;
    int dimension;
    IValue[] sizes;

    public ArrayValue(int location, int lineNo, String typeSignature) {
        setTypeSignature(typeSignature);
        setLocation(location);
        setLineNo(lineNo);
    }

    public ArrayValue(String typeSignature, IValue[] sizes) {
        setTypeSignature(typeSignature);
        this.sizes = sizes;
    }

    public void setTypeSignature(String typeSignature) {
        this.dimension = 0;
        // Counts leading brackets, so "[[I" gives dimension 2; the signature must not be empty or
        // made only of brackets, or charAt runs past its end.
        while (typeSignature.charAt(this.dimension) == '[') {
            this.dimension++;
        }
        this.typeSignature = typeSignature;
    }

    public int getDimension() {
        return this.dimension;
    }

    @Override
    public IValue getValueAt(IValue indexValue) {
        // With an int index of signature "I" the count is 0, so one leading '[' is stripped and
        // "[[I" yields the element signature "[I".
        int count = Signature.getArrayCount(indexValue.getTypeSignature());
        String elementTypeSignature = this.typeSignature.substring(count + 1);
        ArrayElementValue element = new ArrayElementValue(indexValue.getLocation(), indexValue.getLineNo(), elementTypeSignature);
        element.container = this;
        element.indexContainer = indexValue;
        return element;
    }

    @Override
    public String getTypeSignature() {
        return this.typeSignature;
    }

    @Override
    public int getStatementType() {
        return 24;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public IValue[] getSizes() {
        return this.sizes;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        // Strips all brackets to reach the element type; primitive codes become keyword names, and
        // an 'L' type keeps the text after the 'L'.
        String elementTypeSignature = this.typeSignature.substring(this.dimension);
        switch (elementTypeSignature.charAt(0)) {
            case 'B':
                buf.append("byte");
                break;
            case 'C':
                buf.append("char");
                break;
            case 'D':
                buf.append("double");
                break;
            case 'S':
                buf.append("short");
                break;
            case 'F':
                buf.append("float");
                break;
            case 'I':
                buf.append("int");
                break;
            case 'J':
                buf.append("long");
                break;
            case 'Z':
                buf.append("boolean");
                break;
            case 'L':
                buf.append(elementTypeSignature.substring(1));
                break;
        }
        for (int i = 0; i < this.dimension; i++) {
            buf.append("[");
            if (this.sizes != null) {
                // When sizes is set it needs at least dimension entries; "[[I" with sizes {3,
                // null} prints "int[3][]".
                IValue size = this.sizes[i];
                if (size != null) {
                    buf.append(size.toString());
                }
            }
            buf.append("]");
        }
        return buf.toString();
    }
}
