/*
 * Describes one method call found in byte code. Name, owner class and descriptor come from a
 * constant pool entry, and the receiver and arguments are attached through setters;
 * getTypeSignature and toString derive the result type and a readable form from these fields.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IMethodCall;
import com.obvelin.uml.common.jre.statement.IValue;

import java.util.Vector;

import org.eclipse.jdt.core.Signature;

/**
 * A method call: the method a constant pool entry refers to, the value it is
 * called on and its arguments in declaration order.
 */
public class BaseStatement extends AbstractValue implements IMethodCall {

	public String name;

	public String ownerType;

	public String methodSignature;

	/** The class the referenced entry belongs to. */
	public String typeName;

	public IValue receiver;

	public IValue[] arguments = new IValue[0];

	public BaseStatement(int location, int lineNo) {
		setLocation(location);
		setLineNo(lineNo);
	}

	public BaseStatement(int location, int lineNo, ConstantEntry entry) {
		this(location, lineNo);
		setReference(entry);
	}

	/**
	 * ownerType and typeName both get the owner class name; an entry with a null descriptor makes
	 * getTypeSignature fall back to typeName.
	 */
	public void setReference(ConstantEntry entry) {
		name = entry.getName();
		ownerType = entry.getOwnerClassName();
		methodSignature = entry.getDescriptor();
		typeName = entry.getOwnerClassName();
	}

	public String getName() {
		return name;
	}

	public String getOwnerType() {
		return ownerType;
	}

	public String getMethodSignature() {
		return methodSignature;
	}

	/**
	 * The return type of the method; a reference to a class alone gives that
	 * class.
	 */
	public String getTypeSignature() {
		// Example: typeName java.util.List gives "Ljava.util.List;", while descriptor
		// "(I)Ljava.lang.String;" gives "Ljava.lang.String;" through the JDT return type lookup.
		if (methodSignature == null) {
			return "L" + typeName + ";";
		}
		return Signature.getReturnType(methodSignature);
	}

	public IValue getReceiver() {
		return receiver;
	}

	public void setReceiver(IValue receiver) {
		this.receiver = receiver;
	}

	public IValue[] getArguments() {
		return arguments;
	}

	/**
	 * Arguments start as an empty array, so getArguments and toString work before this runs; the
	 * vector's order becomes the argument order.
	 */
	public void setArguments(Vector arguments) {
		this.arguments = (IValue[]) arguments.toArray(new IValue[arguments.size()]);
	}

	public String getSimpleName() {
		return name;
	}

	public String getEnclosingName() {
		return ownerType;
	}

	public String getDisplayName() {
		return getSimpleName();
	}

	public int getStatementType() {
		return METHOD_CALL;
	}

	public boolean isEmpty() {
		return false;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		if (name == null) {
			sb.append(getSimpleName());
		} else {
			// Example: name "get", receiver list and one argument 0 print "list.get(0)".
			if (receiver != null) {
				sb.append(receiver).append('.');
			}
			sb.append(name);
		}
		sb.append('(');
		for (int i = 0; i < arguments.length; i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(arguments[i]);
		}
		return sb.append(')').toString();
	}
}
