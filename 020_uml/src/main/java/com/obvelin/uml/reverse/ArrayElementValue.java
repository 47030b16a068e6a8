/*
 * Models one element access of an array, such as a[i], as a value that is itself array-typed so
 * that nested accesses can chain. The array being read and the index expression are held in two
 * package-visible fields. ArrayValue.getValueAt fills these fields directly, and the setters can
 * replace them; toString joins them into the bracket form.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.statement.IArrayElement;
import com.obvelin.uml.common.jre.statement.IValue;

public class ArrayElementValue extends ArrayValue implements IArrayElement {
    IValue container;
    IValue indexContainer;

    public ArrayElementValue(int location, int lineNo, String typeSignature) {
        super(location, lineNo, typeSignature);
    }

    public ArrayElementValue(String typeSignature, IValue[] sizes) {
        super(typeSignature, sizes);
    }

    @Override
    public int getStatementType() {
        return 25;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public IValue getContainer() {
        return this.container;
    }

    @Override
    public String toString() {
        // Either part may be null; with both missing the text is just "[]".
        StringBuffer buf = new StringBuffer();
        if (this.container != null) {
            buf.append(this.container.toString());
        }
        buf.append("[");
        if (this.indexContainer != null) {
            buf.append(this.indexContainer.toString());
        }
        buf.append("]");
        return buf.toString();
    }

    @Override
    public IValue getIndexContainer() {
        return this.indexContainer;
    }

    public void setContainer(IValue container) {
        this.container = container;
    }

    public void setIndexContainer(IValue indexContainer) {
        this.indexContainer = indexContainer;
    }
}
