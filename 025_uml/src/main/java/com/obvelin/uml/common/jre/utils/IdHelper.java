package com.obvelin.uml.common.jre.utils;

import com.obvelin.uml.common.jre.statement.IMethodCall;

/**
 * Create method id.
 */
public class IdHelper {
	private IdHelper() {
		super();
	}

	/**
	 * Create name id.
	 * 
	 * @param methodCall
	 *            the method call to build the id for
	 */
	public static String getId(IMethodCall methodCall) {
		String methodName = methodCall.getName();
		String methodOwner = methodCall.getOwnerType();
		String methodSignature = methodCall.getMethodSignature();

		boolean isInner = false;
		StringBuffer nameID = new StringBuffer();
		nameID.append(methodOwner.replace('.', '/'));
		nameID.append('#');
		// Constructors are named after the simple class name, the part after the last '$' or '.'.
		if (methodName.equals("<init>") || methodName.equals(methodOwner)) {
			// constructor method or inner class default constructor.
			if (methodOwner.indexOf('$') > -1) {
				// methodName is inner class's default
				// constructor
				nameID.append(methodOwner
						.substring(methodOwner.lastIndexOf('$') + 1));
				isInner = true;
			} else {
				nameID
						.append(methodOwner.substring(methodOwner
								.lastIndexOf('.') + 1));
			}
		} else {
			nameID.append(methodName);
		}

		int start = 0;
		// Everything after ')' is cut, so the id keeps the parameter list but not the return type.
		int end = methodSignature.indexOf(')') + 1;
		if (isInner) {
			// Drops the leading parameter up to the first ';', e.g. owner a.b.Outer$Inner with
			// "(La/b/Outer;I)V" gives "a/b/Outer$Inner#Inner(I)".
			start = methodSignature.indexOf(';') + 1;
			nameID.append('(');
		}
		nameID.append(methodSignature.substring(start, end));
		return nameID.toString();
	}
}
