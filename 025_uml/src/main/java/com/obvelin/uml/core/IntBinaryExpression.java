/*
 * A binary expression whose type signature is always the int descriptor "I"; it reports statement
 * type 15, is never constant, and passes its operands unchanged to BinaryExpression.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IBinaryExpression;
import com.obvelin.uml.common.jre.statement.IValue;

public class IntBinaryExpression extends BinaryExpression implements
        IBinaryExpression {
    public IntBinaryExpression(int l, int o, IValue left, int r, IValue right) {
        super(l, o, left, r, right);
    }

    public int getStatementType() {
        return 15;
    }

    public String getTypeSignature() {
        return "I";
    }

    public boolean isConstant() {
        return false;
    }
}
