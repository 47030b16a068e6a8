/*
 * Base for assumptions tied to one method. The method name serves as the default merge key.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.IAssumptionElement;
import com.obvelin.uml.common.jre.JBcreReverseManager;

public abstract class MethodAssumption extends ReverseEntity implements
		IAssumptionElement {

	protected String method;

	public MethodAssumption(JBcreReverseManager manager) {
		super(manager);
	}

	public String getMethod() {
		return this.method;
	}

	/**
	 * Subclasses such as CallAssumption override this with a composite key.
	 */
	public String getKey() {
		return this.method;
	}
}
