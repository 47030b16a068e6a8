/*
 * Abstract assumption element about a method, built with a reverse manager and stored as one
 * public string that getMethod and getMethodSignature both return; it is null until set.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IAssumptionElement;
import com.obvelin.uml.common.jre.JBcreReverseManager;

public abstract class MethodAssumption extends AbstractReversedObject
		implements IAssumptionElement {

	public String method;

	/**
	 * Creates a new instance of MethodAssumption.
	 */
	public MethodAssumption(JBcreReverseManager reverseManager) {
		super(reverseManager);
	}

	public String getMethod() {
		return method;
	}

	public String getMethodSignature() {
		return method;
	}
}
