/*
 * Attribute access that may carry the value it is read from, such as obj.field, with that receiver
 * set after construction through setReceiver.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.statement.IAttributeVariable;
import com.obvelin.uml.common.jre.statement.IValue;
import com.obvelin.uml.common.jre.statement.IVariable;

public class ReceiverAttributeVariable extends VariableAccess implements IAttributeVariable {
    IValue receiver;

    public ReceiverAttributeVariable(int location, int lineNo) {
        super(location, lineNo);
    }

    @Override
    public IValue getReceiver() {
        return this.receiver;
    }

    @Override
    public int getStatementType() {
        return 3;
    }

    public void setReceiver(IValue receiver) {
        this.receiver = receiver;
    }

    @Override
    public String toString() {
        // Only a receiver that is a variable is printed as a prefix; any other receiver, or none,
        // leaves just the attribute's own text.
        if (this.receiver instanceof IVariable) {
            return String.valueOf(this.receiver.toString()) + '.' + super.toString();
        }
        return super.toString();
    }
}
