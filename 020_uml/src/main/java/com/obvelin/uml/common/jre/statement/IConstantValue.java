/*
 * Declares a constant operand value, with shared instances for null, true, false and integer zero,
 * and the JVM descriptor letters for the eight primitive types in both char and String form.
 * PrimitiveTable links each wrapper class name to its keyword and descriptor letter.
 */
package com.obvelin.uml.common.jre.statement;

import com.obvelin.uml.reverse.FalseConstantValue;
import com.obvelin.uml.reverse.IntZeroConstantValue;
import com.obvelin.uml.reverse.NullConstantValue;
import com.obvelin.uml.reverse.TrueConstantValue;

public interface IConstantValue extends IValue {

    /**
     * Each of these four is a single instance shared by every user of the interface.
     */
    public static final IConstantValue Null = new NullConstantValue();

    public static final IConstantValue TRUE = new TrueConstantValue();

    public static final IConstantValue FALSE = new FalseConstantValue();

    public static final IConstantValue ZERO = new IntZeroConstantValue();

    /**
     * Tags follow JVM descriptor letters, where boolean is Z and long is J.
     */
    public static final char BOOLEAN_TAG = 'Z';

    public static final char CHARACTER_TAG = 'C';

    public static final char BYTE_TAG = 'B';

    public static final char SHORT_TAG = 'S';

    public static final char INTEGER_TAG = 'I';

    public static final char LONG_TAG = 'J';

    public static final char FLOAT_TAG = 'F';

    public static final char DOUBLE_TAG = 'D';

    /**
     * The same letters as String values, for comparing against descriptor strings.
     */
    public static final String BOOLEAN_TYPE = "Z"; //$NON-NLS-1$

    public static final String CHARACTER_TYPE = "C"; //$NON-NLS-1$

    public static final String BYTE_TYPE = "B"; //$NON-NLS-1$

    public static final String SHORT_TYPE = "S"; //$NON-NLS-1$

    public static final String INTEGER_TYPE = "I"; //$NON-NLS-1$

    public static final String LONG_TYPE = "J"; //$NON-NLS-1$

    public static final String FLOAT_TYPE = "F"; //$NON-NLS-1$

    public static final String DOUBLE_TYPE = "D"; //$NON-NLS-1$

    /**
     * Each row is {wrapper class name, keyword, descriptor}, for example {"java.lang.Integer",
     * "int", "I"}; the rows run boolean, char, float, double, byte, short, int, long.
     */
    public static final String[][] PrimitiveTable = { { Boolean.class.getName(), "boolean", BOOLEAN_TYPE }, { Character.class.getName(), "char", //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
            CHARACTER_TYPE }, { Float.class.getName(), "float", FLOAT_TYPE }, { Double.class.getName(), "double", DOUBLE_TYPE }, //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
            { Byte.class.getName(), "byte", BYTE_TYPE }, { Short.class.getName(), "short", SHORT_TYPE }, { Integer.class.getName(), "int", //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
                    INTEGER_TYPE }, { Long.class.getName(), "long", LONG_TYPE } }; //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$

    public abstract Object getValue();
}
