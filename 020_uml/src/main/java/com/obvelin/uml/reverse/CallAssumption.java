/*
 * Adds to a method assumption the class, the called method and a call count. It builds a composite
 * key from all three, which Assumptions uses to merge records.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.IAssumptionCalledElement;
import com.obvelin.uml.common.jre.JBcreReverseManager;

public abstract class CallAssumption extends MethodAssumption implements
		IAssumptionCalledElement {

	String className;

	String calledMethod;

	int callCount;

	public CallAssumption(JBcreReverseManager manager) {
		super(manager);
	}

	public String getCalledMethod() {
		return this.calledMethod;
	}

	public String getClassName() {
		return this.className;
	}

	public int getCallCount() {
		return this.callCount;
	}

	/**
	 * String.valueOf and append turn null parts into the text "null". Class A, called method m and
	 * method n give "A-m-n".
	 */
	public String getKey() {
		return new StringBuilder(String.valueOf(this.className)).append("-")
				.append(this.calledMethod).append("-").append(this.method)
				.toString();
	}
}
