package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.IMethod;

/**
 * A property read by a getter: its name, the getter and the matching setter, if any.
 */
public class MethodPair {
	private String name;
	private IMethod method;
	private IMethod oldMethod;

	public void setName(String name) {
		this.name = name;
	}

	public void setMethod(IMethod method) {
		this.method = method;
	}

	public void setOldMethod(IMethod oldMethod) {
		this.oldMethod = oldMethod;
	}
}
