package com.obvelin.uml.core;

import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

/**
 * Parameter and return types are parsed from the descriptor only when first asked for.
 */
public class MethodDescriptor extends TypeDescriptorBase {
    private boolean                  isStatic;             // true if
                                                            // descriptor
                                                            // corresponds
                                                            // to a static
                                                            // method.
    private String                   methodName;           // name of
                                                            // method
    private String                   descriptor;           // method
                                                            // descriptor.
    private TypeDescriptorBase[] parameterTypes;       // Lazy parsed
    private TypeDescriptorBase       returnType;           // Lazy parsed

    /**
     * Fully parses the method descriptor into its parameter and return types.
     */
    private void parseDescriptor() {
        // Expected form: "(" then parameter types until parse returns null, then ")", one return
        // type, and end of input.
        StringReader sr = new StringReader(descriptor);
        Vector params = new Vector();
        boolean passed = false;
        try {
            if (sr.read() == '(') {
                TypeDescriptorBase newParam;
                while ((newParam = TypeDescriptorBase.parse(sr)) != null)
                    params.addElement(newParam);
                if (sr.read() == ')') {
                    TypeDescriptorBase newRet = TypeDescriptorBase.parse(sr);
                    if ((newRet != null) && (sr.read() == -1)) {
                        passed = true;
                        if (!isStatic) {
                            // Instance methods get the receiver type at index 0. Two declared
                            // parameters give an array of length 3.
                            parameterTypes = new TypeDescriptorBase[params.size() + 1];
                            parameterTypes[0] = RECEIVER_TYPE;
                            for (int i = 1; i < parameterTypes.length; i++)
                                parameterTypes[i] = (TypeDescriptorBase) params
                                    .elementAt(i - 1);
                        } else { // Implicit "this" not passed!
                            parameterTypes = new TypeDescriptorBase[params.size()];
                            params.copyInto(parameterTypes);
                        }
                        returnType = newRet;
                    }
                }
            }
        } catch (IOException _ex) {}
        // Missing parentheses, a missing return type or trailing characters all throw. The cached
        // fields stay null, so later calls parse again and throw again.
        if (!passed)
           throw new FatalError(
                "Invalid type: " + descriptor);
    }

    /**
     * @return a list of the TypeDescriptors for the parameter types of this
     *         method. If the method is not static there is an extra first parameter
     *         representing the type of the receiver.
     */
    public TypeDescriptorBase[] getParameterTypes() {
        // Both fields are filled by the same parse, so either getter fills the other.
        if (parameterTypes == null) parseDescriptor();
        return parameterTypes;
    }

    /**
     * @return the TypeDescriptor of the return type of this method.
     */
    public TypeDescriptorBase getReturnType() {
        if (returnType == null) parseDescriptor();
        return returnType;
    }

    /**
     * Answers whether this is equal to the passed in object.
     *
     * @return true if obj is an equivalent MethodDescriptor object.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MethodDescriptor) {
            MethodDescriptor that = (MethodDescriptor) obj;
            // Compares name, descriptor and static flag only, never the parsed types. The same
            // three fields feed hashCode.
            return that.methodName.equals(methodName)
                && that.descriptor.equals(descriptor)
                && (that.isStatic == isStatic);
        }
        return false;
    }

    /**
     * @return a hashCode for this object, for use in a hashtable.
     */
    @Override
    public int hashCode() {
        return methodName.hashCode() * 179341 + descriptor.hashCode()
            + (isStatic ? 18948191 : 819819417);
    }

    /**
     * Describes the contents of this TypeDescriptor
     */
    @Override
    public String toString() {
        // Parses on demand, so a malformed descriptor makes toString throw FatalError. The
        // receiver at index 0 is left out for instance methods.
        TypeDescriptorBase[] args = getParameterTypes();
        StringBuffer buf = new StringBuffer();
        int firstParam;
        if (isStatic) {
            firstParam = 0;
            buf.append("static ");
        } else
            firstParam = 1;
        buf.append(getReturnType());
        buf.append(" ");
        buf.append(methodName);
        buf.append("(");
        for (int i = firstParam; i < args.length; i++) {
            if (i > firstParam) {
                buf.append(", ");
            }
            buf.append(args[i]);
        }
        buf.append(")");
        return buf.toString();
    }
}
