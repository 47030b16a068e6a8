package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IAssumptionCalledElement;
import com.obvelin.uml.common.jre.JBcreReverseManager;

/**
 * An assumption about a call: the class the value was taken as, the member
 * called on it, the method it was seen in and how often.
 */
public abstract class AbstractArgument extends MethodAssumption implements
		IAssumptionCalledElement {

	public String className;

	public String calledMethod;

	public int callCount;

	public AbstractArgument(JBcreReverseManager reverseManager) {
		super(reverseManager);
	}

	public String getClassName() {
		return className;
	}

	public String getCalledMethod() {
		return calledMethod;
	}

	public int getCallCount() {
		return callCount;
	}

	/**
	 * The called member and the method, "member-method", as the reference
	 * table keys its records.
	 */
	public String getKey() {
		return calledMethod + "-" + method;
	}
}
