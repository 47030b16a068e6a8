package com.obvelin.uml.core;

/**
 * The call an analysis result comes from: the class asking, the method
 * analyzed and the member looked for.
 */
public class CallEdge {

	public String fromClassName;

	public String method;

	public String member;

	public CallEdge(String fromClassName, String method, String member) {
		this.fromClassName = fromClassName;
		this.method = method;
		this.member = member;
	}
}
